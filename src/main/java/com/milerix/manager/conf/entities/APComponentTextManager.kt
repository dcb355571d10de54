/*
 * Text manager setting with a read-only active flag that defaults to true.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentTextManager {

    @SerializedName("active")
    val active = true
}
