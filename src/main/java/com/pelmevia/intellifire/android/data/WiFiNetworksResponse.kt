/*
 * Holds the SSID strings found under the JSON key list.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WiFiNetworksResponse(
    @Json(name = "list")
    val ssids: List<String>
)
