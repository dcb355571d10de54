/*
 * Records named events as KPIs through APStatsManager, either queued or sent at once.
 */
package com.milerix.utils

import android.util.Log
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.stats.entities.APKpi

object APLogUtils {

    /**
     * Builds a KPI carrying only the tag and the eventType() setting, then hands it to sendKpi.
     */
    fun log(tag: String) {
        Log.i("KPI", tag)
        val builder = APKpi.Builder()
        builder.setTag(tag)
        builder.eventType()
        val kpiLog = builder.build()

        APStatsManager.sendKpi(kpiLog)
    }

    /**
     * Same as log, and also calls sendSavedState right after queuing the event.
     */
    fun instantLog(tag: String) {
        log(tag)
        APStatsManager.sendSavedState()
    }
}
