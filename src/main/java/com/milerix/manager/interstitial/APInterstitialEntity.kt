package com.milerix.manager.interstitial

import u8.c_2

class APInterstitialEntity {
    /**
     * Only ever null-checked when read. A null id ends up in KPI tags as
     * "SDK_INTERSTITIAL_null_VIEW".
     */
    @c_2("id")
    var id: Long? = null
        private set

    /**
     * The activity handles "image" and "webview". Any other non-null value only logs; a null type
     * shows just the close button.
     */
    @c_2("type")
    var type: String? = null
        private set

    @c_2("portrait_picture_url")
    var portraitPictureUrl: String? = null
        private set

    @c_2("landscape_picture_url")
    var landscapePictureUrl: String? = null
        private set

    @c_2("redirect_url")
    var redirectUrl: String? = null
        private set

    @c_2("webview_url")
    var webviewUrl: String? = null
        private set

    @c_2("created_at")
    var created: String? = null
        private set

    @c_2("last_updated_at")
    var updated: String? = null
        private set
}
