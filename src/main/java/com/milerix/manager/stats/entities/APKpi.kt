package com.milerix.manager.stats.entities

import com.milerix.utils.APUUIDUtils
import java.util.Calendar
import java.util.HashMap
import com.google.gson.annotations.SerializedName

/**
 * The class containing informations on a user's event.
 */
class APKpi {
    /**
     * Taken once when the object is built, so each KPI keeps the session that was current at
     * build() time.
     */
    @SerializedName("session_id")
    private val sessionId: String = APUUIDUtils.getSessionUUID();
    @SerializedName("type")
    private var type: KpiType = KpiType.EVENT
    @SerializedName("date")
    private val date: Long = Calendar.getInstance().timeInMillis / 1000
    @SerializedName("tag")
    private var tag: String = "_default_"
    @SerializedName("context")
    private var context: HashMap<String, Any> = HashMap()

    /**
     * The builder to create a APKpi object
     */
    // The fluent setTag shares its JVM signature with the tag property setter.
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    class Builder {
        var type: KpiType = KpiType.EVENT
        var context: HashMap<String, Any> = HashMap()
        // build() always overwrites the "_default_" tag, so a KPI built without setTag carries
        // this empty tag.
        var tag : String = ""

        /**
         * function to set the KpiType at EVENT
         */
        fun eventType(): Builder {
            this.type = KpiType.EVENT
            return this
        }

        /**
         * function to set the KpiType at VIEW
         */
        fun viewType(): Builder {
            this.type = KpiType.VIEW
            return this
        }

        /**
         * function to set a tag in the APKpi
         * @param tag : the tag linked to the event
         */
        fun setTag(tag: String) : Builder {
            this.tag = tag
            return this
        }

        /**
         * function to add a context to the APKpi to the list of context already exist.
         * @param key : the key of the value added
         * @param value : the value to add to the context
         */
        fun addContext(key: String, value: Any): Builder {
            context[key] = value
            return this
        }

        /**
         * The function to build the APKpi and set all the information in the object
         */
        fun build(): APKpi {
            val kpi = APKpi()
            // The builder's map is handed over, not copied, so addContext calls after build() also
            // change the built KPI.
            kpi.context = this.context
            kpi.type = this.type
            kpi.tag = this.tag
            return kpi
        }
    }
}
