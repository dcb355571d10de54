/*
 * Schedules and shows interstitials. start checks the online configuration and a minimum interval
 * kept in preferences, then after a delay runManager asks the web service for an interstitial.
 * When the response parses, showInterstitial copies it into an APInterstitialModel and launches
 * APInterstitialActivity with that model as an extra.
 */
package com.milerix.manager.interstitial

import android.content.Intent
import android.util.Log

import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.APSDK
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.utils.APPrefUtils

import java.util.Timer
import java.util.TimerTask

import com.google.gson.Gson

class APInterstitialManager : APModuleManagerBase() {
	companion object {

		private val TAG = "APInterstitialManager"
		/**
		 * Intent extra key shared with APInterstitialActivity, which reads the model back under
		 * the same key.
		 */
		const val PARCELABLE_EXTRA = "/sdk/interstitials"

		/**
		 * Check if interstitials are activated and schedule one if the display limit allows it
		 */
		fun start() {
			if (onlineConfiguration != null) {
				if (onlineConfiguration!!.components.interstitial.active) {
					val delay = onlineConfiguration!!.components.interstitial.delay
					val displayLimit = onlineConfiguration!!.components.interstitial.displayLimit
					val lastInterstitialShown = APPrefUtils.readLong(APConst.PREFS_LAST_INTERSTITIAL,0)
					val now = System.currentTimeMillis() / 1000
					// Times are in seconds: with the last display at 1000 and a displayLimit of
					// 3600, a new interstitial is scheduled only once now exceeds 4600.
					if (now > lastInterstitialShown + displayLimit) {
						// The time is saved when scheduling, before the request runs, so it counts
						// toward the limit even if no interstitial ends up shown.
						APPrefUtils.writeLong(APConst.PREFS_LAST_INTERSTITIAL,now)
						Timer().schedule(object : TimerTask() {
							override fun run() {
								Log.i(TAG, "APInterstitialManager started after $delay second(s)")
								runManager()
							}
						}, (delay * 1000).toLong())
					} else {
						Log.i(TAG, "APInterstitialManager has been displayed too recently wait a moment before trying again...")
					}
				} else {
					Log.i(TAG, "APInterstitialManager is not activated")
				}
			} else {
				Log.e(TAG, "onlineConfiguration is not available yet")
			}
		}

		private fun runManager() {
			val interstitialRequest = APWSRequest(
					APWSManager.HttpMethod.GET,
					APConst.ACTION_INTERSTITIAL,
					object : OnAPWSCallListener() {

						override fun onError(request: APWSRequest, code: Int, responseContent: String) {
							super.onError(request, code, responseContent)
						}

						override fun onResponse(request: APWSRequest, response: Any) {
							super.onResponse(request, response)

							try {
								// A response that is not a String throws on the cast and is caught
								// below, like a JSON parse error.
								val interstitial = Gson().fromJson(response as String, APInterstitialEntity::class.java)

								if (interstitial != null) {
									// The activity is started only while APSDK reports the
									// application as running.
									if (APSDK.isApplicationRunning) {
										showInterstitial(interstitial)
									}
								} else {
									Log.w(TAG, "Interstitial result not parsalabled")
								}
							} catch (e: Exception) {
								e.printStackTrace()
								Log.w(TAG, "Interstitial result not parsalabled")
							}
						}
					})
			interstitialRequest.isSdkRequest = true

			APWSManager.doRequest(interstitialRequest)
		}

		private fun showInterstitial(interstitial: APInterstitialEntity) {
			val intent = Intent(context, APInterstitialActivity::class.java)
			// FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			intent.putExtra(
					PARCELABLE_EXTRA,
					APInterstitialModel(
							interstitial.id,
							interstitial.type,
							interstitial.portraitPictureUrl,
							interstitial.landscapePictureUrl,
							interstitial.redirectUrl,
							interstitial.webviewUrl,
							interstitial.created,
							interstitial.updated
					)
			)
			context.startActivity(intent)
		}
	}
}
