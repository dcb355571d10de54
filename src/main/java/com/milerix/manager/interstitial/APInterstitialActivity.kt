/*
 * Shows an interstitial, taken from the model in the launching intent, as either an image or a web
 * page. Once the content is ready, it sends a view KPI through sendKPI. A click sends a click KPI
 * and goes to openBrowser, which hands the link to another app and finishes. The close button and
 * onStop also finish the activity.
 */
package com.milerix.manager.interstitial

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.milerix.databinding.ActivityInterstitialBinding
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.stats.entities.APKpi

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class APInterstitialActivity : AppCompatActivity() {
	private val TAG = "APInterstitial"
	lateinit var binding: ActivityInterstitialBinding
	private var interstitialModel: APInterstitialModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityInterstitialBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val orientation = resources.configuration.orientation

		interstitialModel = intent.getParcelableExtra(APInterstitialManager.PARCELABLE_EXTRA)
		// A missing model or type skips both branches, which leaves only the close button working.
		if (interstitialModel?.type != null) {
			if (interstitialModel?.type == "image") {
				binding.image.visibility = View.VISIBLE
				var imageLoaded = false
				// The loader appears only if the image has not arrived within one second, so fast
				// loads never show it; the Glide listener below sets imageLoaded.
				Handler().postDelayed({ if (!imageLoaded) binding.loader.visibility = View.VISIBLE }, 1000)
				// Prefers the picture for the current orientation and falls back to the other: in
				// landscape with no landscape URL, the portrait URL is loaded.
				val toLoad = if (orientation == Configuration.ORIENTATION_LANDSCAPE) interstitialModel?.landscapePictureUrl ?: interstitialModel?.portraitPictureUrl
				else interstitialModel?.portraitPictureUrl ?: interstitialModel?.landscapePictureUrl
				val glideRequestBuilder = Glide
					.with(this)
					.load(toLoad)
					.listener(object : RequestListener<Drawable> {
						override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
						                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
							imageLoaded = true
							binding.loader.visibility = View.GONE
							this@APInterstitialActivity.sendKPI("SDK_INTERSTITIAL_${interstitialModel?.id}_VIEW", "view")
							// Returning false lets Glide go on and put the drawable into the image
							// view.
							return false
						}

						override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
						                          isFirstResource: Boolean): Boolean {
							// Returning false keeps Glide's default failure handling; no view KPI
							// is sent and the loader is left as it is.
							return false
						}
					})
				glideRequestBuilder.centerInside().into(binding.image)
				// Without a redirect URL the image does not react to clicks.
				if (interstitialModel?.redirectUrl != null) {
					binding.image.setOnClickListener {
						this.sendKPI(
							"SDK_INTERSTITIAL_${interstitialModel?.id}_CLICK", "event",
							interstitialModel?.redirectUrl
						)
						val uri = Uri.parse(interstitialModel?.redirectUrl)
						openBrowser(uri)
					}
				}
			} else if (interstitialModel?.type == "webview") {
				if (interstitialModel?.webviewUrl != null) {
					binding.webview.settings.javaScriptEnabled = true
					binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
					binding.webview.loadUrl(interstitialModel?.webviewUrl!!)
					binding.webview.webViewClient = object : WebViewClient() {
						// Every navigation inside the page counts as a click. It is reported and
						// opened outside the WebView, and returning true stops the WebView from
						// loading it itself.
						override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?)
								: Boolean {
							if (request == null) {
								return false
							}
							this@APInterstitialActivity.sendKPI(
								"SDK_INTERSTITIAL_${interstitialModel?.id}_CLICK", "event",
								request.url.toString()
							)
							val uri = request.url
							openBrowser(uri)
							return true
						}

						override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
							this@APInterstitialActivity.sendKPI(
								"SDK_INTERSTITIAL_${interstitialModel?.id}_CLICK", "event",
								url
							)
							val uri = Uri.parse(url)
							openBrowser(uri)
							return true
						}

						// Each finished page load shows the WebView, hides the loader and sends a
						// view KPI.
						override fun onPageFinished(view: WebView, url: String) {
							binding.webview.visibility = View.VISIBLE
							binding.loader.visibility = View.GONE
							this@APInterstitialActivity.sendKPI("SDK_INTERSTITIAL_${interstitialModel?.id}_VIEW", "view")
						}
					}
				} else {
					Log.e(TAG, "Interstitial is typed webview but no url was given")
				}
			} else {
				Log.e(TAG, "Interstitial has unknown type")
			}
		}

		binding.close.setOnClickListener {
			finish()
		}
	}

	override fun onStop() {
		Log.d(TAG, "onStop()")
		super.onStop()
		// Finishing here closes the interstitial whenever it leaves the screen, including after
		// openBrowser hands off to another app.
		finish()
	}

	/**
	 * Opens the URI with whatever app handles ACTION_VIEW, then closes the interstitial.
	 */
	private fun openBrowser(uri: Uri?) {
		val intent = Intent(Intent.ACTION_VIEW, uri)
		startActivity(intent)
		finish()
	}

	/**
	 * A type of "event" builds an event KPI and any other value builds a view KPI. A given url is
	 * attached as "url" context before the KPI goes to APStatsManager.
	 */
	fun sendKPI(tag: String, type: String, url: String? = null) {
		val kpiBuilder = APKpi.Builder()
		kpiBuilder.setTag(tag)
		if (type == "event") {
			kpiBuilder.eventType()
		} else {
			kpiBuilder.viewType()
		}
		if (url != null) {
			kpiBuilder.addContext("url", url)
		}
		val kpi = kpiBuilder.build()
		APStatsManager.sendKpi(kpi)
	}
}
