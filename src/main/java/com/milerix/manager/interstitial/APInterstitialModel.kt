package com.milerix.manager.interstitial

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Model of interstitial ad banner
 */
@Parcelize
class APInterstitialModel(
        val id: Long? = null,
        val type: String? = null,
        val portraitPictureUrl: String? = null,
        val landscapePictureUrl: String? = null,
        val redirectUrl: String? = null,
        val webviewUrl: String? = null,

        val created: String? = null,
        val updated: String? = null) : Parcelable
