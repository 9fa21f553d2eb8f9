/*
 * Models a JSON reply listing fireplaces under a location. @JsonClass asks Moshi to generate
 * adapters, and @Json maps keys such as location_name and apikey to properties.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A location name together with the fireplaces listed under it.
 */
@JsonClass(generateAdapter = true)
data class FireplacesResponse(
  @Json(name = "location_name") val locationName: String,
  @Json(name = "fireplaces") val fireplaces: List<Fireplace>,
) {
  /**
   * One listed fireplace, with power held as an Int.
   */
  @JsonClass(generateAdapter = true)
  data class Fireplace(
    @Json(name = "name") val name: String,
    @Json(name = "serial") val serial: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "power") val power: Int,
    @Json(name = "apikey") val apiKey: String,
  )
}
