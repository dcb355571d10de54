package com.milerix.manager.stats.entities

import java.util.ArrayList

/**
 * The class holding the sessions, the last request and the KPIs of the stats.
 */
class APStats {
    /**
     * Both lists start empty rather than null, so readers can iterate them without a null check.
     */
    var session: List<APSession> = ArrayList()
    var lastRequest: String = ""
    var kpi: List<APKpi> = ArrayList()
}
