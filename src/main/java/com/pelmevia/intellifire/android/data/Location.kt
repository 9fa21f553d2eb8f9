/*
 * Holds one location as read from JSON, with snake_case keys mapped by @Json. The two @Transient
 * fields are never read from or written to JSON and keep their defaults: Float.MIN_VALUE (the
 * smallest positive Float, not a negative number) and 0.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "location_id")
    @JvmField
    val id: String,
    @Json(name = "location_name")
    @JvmField
    val name: String,
    @Json(name = "postal_code")
    @JvmField
    val postalCode: String,
    @Json(name = "wifi_essid")
    @JvmField
    val wiFiSsid: String,
    @Json(name = "wifi_password")
    @JvmField
    val wiFiPassword: String?,
    @Transient
    @JvmField
    val temperature: Float = Float.MIN_VALUE,
    @Transient
    @JvmField
    val temperatureUpdatedOn: Long = 0
)
