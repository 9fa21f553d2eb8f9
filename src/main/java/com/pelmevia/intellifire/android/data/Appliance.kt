package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Appliance(
    @JvmField
    @Json(name = "serial") val serial: String = "", 
    @JvmField
    @Transient val locationId: String = "",
    @JvmField
    @Json(name = "name") val name: String, 
    @JvmField
    @Json(name = "apikey") val apiKey: String = "",
    @JvmField
    @Json(name = "brand") val brandCodename: String = "",
    @JvmField
    @Json(name = "feature_thermostat") val hasThermostat: Int = 0,
    @JvmField
    @Json(name = "thermostat") val isThermostatOn: Int = 0,
    @JvmField
    @Json(name = "temperature") val temperatureAmbient: Int = 0,
    @JvmField
    @Json(name = "setpoint") val temperatureSetPoint: Int = 0,
    @JvmField
    @Json(name = "battery") val battery: Int = 0,
    @JvmField
    @Json(name = "pilot") val pilot: Int = 0,
    @JvmField
    @Json(name = "light") val light: Int = 0,
    @JvmField
    @Json(name = "height") val flameHeight: Int = 0,
    @JvmField
    @Json(name = "fanspeed") val fanSpeed: Int = 0,
    @JvmField
    @Json(name = "hot") val isHot: Int = 0,
    @JvmField
    @Json(name = "power") val power: Int = 0,
    @JvmField
    @Json(name = "schedule_enable") val isScheduleEnabled: Int = 0,
    @JvmField
    @Json(name = "timeremaining") val timeRemaining: Int = 0,
    @JvmField
    @Json(name = "prepurge") val prePurge: Int = 0,
    @JvmField
    @Json(name = "remote_downtime") val remoteDowntime: Int = 0,
    @JvmField
    @Json(name = "remote_uptime") val remoteUptime: Int = 0,
    @JvmField
    @Json(name = "remote_connection_quality") val remoteConnectionQuality: Int = 0,
    @JvmField
    @Json(name = "ecm_latency") val ecmLatency: Int = 0,
    @JvmField
    @Json(name = "feature_light") val hasLight: Int = 0,
    @JvmField
    @Json(name = "feature_ember_lights") val hasEmberLights: Int = 0,
    @JvmField
    @Json(name = "ember_lights") val emberLights: Int = 0,
    @JvmField
    @Json(name = "feature_secondary_burner") val hasSecondaryBurner: Int = 0,
    @JvmField
    @Json(name = "secondary_burner") val secondaryBurner: Int = 0,
    @JvmField
    @Json(name = "power_vent") val hasPowerVent: Int = 0,
    @JvmField
    @Json(name = "feature_fan") val hasFan: Int = 0,
    @JvmField
    @Json(name = "ipv4_address") val ipv4: String = "",
    @JvmField
    @Json(name = "firmware_version") val firmwareVersion: String = "",
    @JvmField
    @Json(name = "firmware_version_string") val firmwareVersionString: String = "",
    @JvmField
    @Json(name = "errors") val errors: List<Int> = emptyList(),
    @JvmField
    @Transient val etag: String? = null,
    @JvmField
    @Transient val updatedOn: Calendar = Calendar.getInstance(),
) {
    /**
     * Check if this appliance has the minimum data to be considered valid
     */
    // Other names callers read: the address as ipv4Address, the check as a property, and a few
    // fields under their column or screen names.
    @Transient @JvmField val ipv4Address: String = ipv4
    @Transient @JvmField val brand: String = brandCodename
    @Transient @JvmField val thermostatOn: Int = isThermostatOn
    @Transient @JvmField val scheduleEnabled: Int = isScheduleEnabled
    @Transient @JvmField val temperature: Float = temperatureAmbient.toFloat()
    @Transient @JvmField val timerRemaining: Int = timeRemaining
    @Transient @JvmField val model: String = brandCodename
    val isConfigured: Boolean @JvmName("isConfiguredNow") get() = isConfigured()

    fun isConfigured(): Boolean {
        // Check if we have an IP address and API key
        return ipv4.isNotBlank() && apiKey.isNotBlank()
    }
    
    /**
     * Check if significant differences exist between this appliance and another appliance
     * 
     * Excludes serial, locationId, apiKey and timestamp (updatedOn) from comparison
     */
    infix fun differsFrom(other: Appliance): Boolean {
        // etag is compared even though it is transient, so a changed or newly null etag counts as
        // a difference on its own. For example, if this.etag is "a" and other.etag is null, this
        // returns true, yet mergeWith() keeps "a". errors uses List equality, so the same codes in
        // a different order also count as a difference. Any new constructor property has to be
        // added here and in mergeWith(), or changes to it are ignored.
        return this.name != other.name ||
               this.brandCodename != other.brandCodename ||
               this.battery != other.battery ||
               this.pilot != other.pilot ||
               this.light != other.light ||
               this.flameHeight != other.flameHeight ||
               this.fanSpeed != other.fanSpeed ||
               this.isHot != other.isHot ||
               this.power != other.power ||
               this.isScheduleEnabled != other.isScheduleEnabled ||
               this.hasThermostat != other.hasThermostat ||
               this.isThermostatOn != other.isThermostatOn ||
               this.temperatureAmbient != other.temperatureAmbient ||
               this.temperatureSetPoint != other.temperatureSetPoint ||
               this.timeRemaining != other.timeRemaining ||
               this.prePurge != other.prePurge ||
               this.remoteDowntime != other.remoteDowntime ||
               this.remoteUptime != other.remoteUptime ||
               this.remoteConnectionQuality != other.remoteConnectionQuality ||
               this.ecmLatency != other.ecmLatency ||
               this.hasLight != other.hasLight ||
               this.hasEmberLights != other.hasEmberLights ||
               this.emberLights != other.emberLights ||
               this.hasSecondaryBurner != other.hasSecondaryBurner ||
               this.secondaryBurner != other.secondaryBurner ||
               this.hasPowerVent != other.hasPowerVent ||
               this.hasFan != other.hasFan ||
               this.ipv4 != other.ipv4 ||
               this.firmwareVersion != other.firmwareVersion ||
               this.firmwareVersionString != other.firmwareVersionString ||
               this.errors != other.errors ||
               this.etag != other.etag
    }

    /**
     * Merge values from another appliance into this one
     * This method keeps serial, locationId, apiKey and updatedOn of the current appliance
     * and takes all other values from the supplied appliance.
     */
    fun mergeWith(other: Appliance): Appliance {
        // Start with this appliance as the base
        return this.copy(
            // Basic properties - always update with value from the other appliance
            name = other.name,
            brandCodename = other.brandCodename,

            // Always update state with values from the other appliance
            hasThermostat = other.hasThermostat,
            isThermostatOn = other.isThermostatOn,
            battery = other.battery,
            pilot = other.pilot,
            light = other.light,
            flameHeight = other.flameHeight,
            fanSpeed = other.fanSpeed,
            isHot = other.isHot,
            power = other.power,
            isScheduleEnabled = other.isScheduleEnabled,
            timeRemaining = other.timeRemaining,
            prePurge = other.prePurge,
            remoteDowntime = other.remoteDowntime,
            remoteUptime = other.remoteUptime,
            remoteConnectionQuality = other.remoteConnectionQuality,
            ecmLatency = other.ecmLatency,
            hasLight = other.hasLight,
            hasEmberLights = other.hasEmberLights,
            emberLights = other.emberLights,
            hasSecondaryBurner = other.hasSecondaryBurner,
            secondaryBurner = other.secondaryBurner,
            hasPowerVent = other.hasPowerVent,
            hasFan = other.hasFan,
            temperatureAmbient = other.temperatureAmbient,
            temperatureSetPoint = other.temperatureSetPoint,

            // Network properties - always update with values from the other appliance
            ipv4 = other.ipv4,

            // Firmware properties - always update with values from the other appliance
            firmwareVersion = other.firmwareVersion,
            firmwareVersionString = other.firmwareVersionString,

            // Lists and other properties - always update with values from the other appliance
            errors = other.errors,

            // Keep etag if the other appliance doesn't have one
            etag = other.etag ?: this.etag
        )
    }
}
