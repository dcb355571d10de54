/*
 * Shows a blocking AlertDialog built from the APDialogParcelable passed in the intent under
 * APConst.ACTION_DIALOG. The dialog cannot be cancelled by touch, and the back key is swallowed,
 * so the user can leave only through its buttons. Depending on killOnClick, the buttons end the
 * whole process or just close this task, and the optional redirect button opens a link first.
 */
package com.milerix.manager.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.R
import com.milerix.manager.dialog.entity.APDialogParcelable
import kotlin.system.exitProcess

class APDialogActivity : Activity() {

    private fun showPopin(dialogParcelable: APDialogParcelable) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(dialogParcelable.title)
        builder.setMessage(dialogParcelable.message)
        // With killOnClick the process exits; otherwise finishAndRemoveTask is used from Lollipop
        // on and finishAffinity below it.
        builder.setNegativeButton(dialogParcelable.buttonKillText) { _, _ ->
            if (dialogParcelable.killOnClick) {
                exitProcess(-1)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask()
                } else {
                    finishAffinity()
                }
            }

        }
        // The redirect button is added only when redirectOnClick is set, leaving the negative
        // button as the only way out otherwise.
        if (dialogParcelable.redirectOnClick) {
            builder.setPositiveButton(dialogParcelable.buttonRedirectText) { _, _ ->
                // Without a link, the button only closes the dialog.
                dialogParcelable.link?.let {
                    val launchBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    launchBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The link is started through the shared context with FLAG_ACTIVITY_NEW_TASK,
                    // which startActivity needs when the context is not an activity.
                    APModuleManagerBase.context.startActivity(launchBrowserIntent)
                }
                finish()

                if (dialogParcelable.killOnClick) {
                    exitProcess(-1)
                }
            }
        }

        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)

        // Without a parcelable, no dialog is shown and the activity stays open on its empty
        // layout.
        val dialogParcelable: APDialogParcelable? = intent.getParcelableExtra(APConst.ACTION_DIALOG)
        if (dialogParcelable != null) {
            showPopin(dialogParcelable)
        }
    }

    /**
     * Returning true for the back key consumes it, so the dialog cannot be bypassed that way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
