/*
 * Asks for POST_NOTIFICATIONS as soon as it is created, logs the user's answer, and then closes
 * itself without transition animations.
 */
package com.milerix.manager.push

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class APPushPermissionActivity: AppCompatActivity() {

    val TAG = "APPushPermission"
    /**
     * Matched in onRequestPermissionsResult to pick out this request's answer.
     */
    val PERMISSION_REQUEST_CODE = 7573

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE);
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, which an interrupted request returns, is logged as refused.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG,"permission POST_NOTIFICATIONS accepted by user !")
            } else {
                Log.w(TAG,"permission POST_NOTIFICATIONS refused by user !")
            }
        }
        // Finishes for any request code, so the activity does not stay open.
        finish()
        overridePendingTransition(0,0)
    }
    override fun onStart() {
        // Called before super.onStart to suppress the enter transition.
        overridePendingTransition(0,0)
        super.onStart()

    }
}
