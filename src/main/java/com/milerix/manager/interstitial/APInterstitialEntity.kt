/*
 * Holds one interstitial that Gson parses from the web service response, keyed by the annotated
 * JSON names. Setters are private, so other code only reads the fields, and any key absent from
 * the JSON leaves its field null.
 */
package com.milerix.manager.interstitial

import com.google.gson.annotations.SerializedName

class APInterstitialEntity {
    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("portrait_picture_url")
    var portraitPictureUrl: String? = null
        private set

    @SerializedName("landscape_picture_url")
    var landscapePictureUrl: String? = null
        private set

    @SerializedName("redirect_url")
    var redirectUrl: String? = null
        private set

    @SerializedName("webview_url")
    var webviewUrl: String? = null
        private set

    @SerializedName("created_at")
    var created: String? = null
        private set

    @SerializedName("last_updated_at")
    var updated: String? = null
        private set
}
