/*
 * Handles taps and dismissals of push notifications, then closes at once. onCreate reads the
 * intent extras a single time and then finishes. A cancel flag removes one badge. A payload is
 * parsed back into an APPush and recorded as clicked. An http redirect opens a viewer, and any
 * other redirect goes to the SDK listener as a deep link. Otherwise the badge is cleared, or the
 * app's launch activity is started if the app is not running.
 */
package com.milerix.manager.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.milerix.APConst
import com.milerix.APSDK
import com.milerix.manager.push.entities.APPush
import com.milerix.utils.APBadgeUtils
import com.google.gson.Gson

class APPushActionActivity : AppCompatActivity() {

    val TAG = "APPushActionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.processPushActions()
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent current if the activity is reused, but processPushActions runs only from
        // onCreate.
        setIntent(intent)
    }


    fun processPushActions() {
        Log.d(TAG, "processPushActions")
        val extras = intent.extras
        if (extras != null) {
            if (extras.getBoolean(APConst.EXTRA_PUSH_CANCELED, false)) {
                APBadgeUtils.removeOneBadge(this)
                Log.d("PUSH","cancel")
            } else if (extras.containsKey(APConst.EXTRA_PUSH_PAYLOAD)) {

                val appushJson = extras.getString(APConst.EXTRA_PUSH_PAYLOAD)
                val appush = Gson().fromJson(appushJson, APPush::class.java)
                APPushManager.processStats(appush.id,APPushManager.AP_PUSH_CLICKED)
                val redirect = appush.urlRedirect
                if (redirect != null) {
                    // Matches both http and https; this path returns before any badge is removed.
                    if (redirect.startsWith("http")) {

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)

                            return
                        } else {
                            val listener = APSDK.listener
                            // without a listener the deep link falls through to the default handling
                            if (listener != null) {
                                listener.onDeepLinkReceived(redirect)
                                return
                            }
                        }
                    }


                // When the app is running, only the badge is cleared and no activity is started.
                if(APSDK.isApplicationRunning) {
                    APBadgeUtils.removeOneBadge(this)
                } else {
                    Log.d("PUSH","activity")
                    val launchIntent = APPushManager.getMainActivityIntent()
                    if (launchIntent != null) {
                        // Clears whatever flags the launch intent came with. The extras are copied
                        // so the launched activity receives the same push payload; they are
                        // non-null because this branch checked them.
                        launchIntent.flags = 0
                        launchIntent.putExtras(intent.extras!!)
                        startActivity(launchIntent)
                        APBadgeUtils.removeOneBadge(this)
                    }
                }

            } else {
                Log.d("PUSH","no payload")
            }
        }
    }
}
