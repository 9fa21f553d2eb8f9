package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "location_id")
    val id: String,
    @Json(name = "location_name")
    val name: String,
    @Json(name = "postal_code")
    val postalCode: String,
    @Json(name = "wifi_essid")
    val wiFiSsid: String,
    @Json(name = "wifi_password")
    val wiFiPassword: String?,
    @Transient
    val temperature: Float = Float.MIN_VALUE,
    @Transient
    val temperatureUpdatedOn: Long = 0
)
