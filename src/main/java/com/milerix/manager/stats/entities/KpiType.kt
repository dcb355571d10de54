package com.milerix.manager.stats.entities

import com.google.gson.annotations.SerializedName

/**
 * Kind of a KPI, sent as its "type" word.
 */
enum class KpiType {
    @SerializedName("event")
    EVENT,

    @SerializedName("view")
    VIEW
}
