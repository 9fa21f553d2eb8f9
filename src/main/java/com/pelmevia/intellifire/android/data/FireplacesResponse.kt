package com.pelmevia.intellifire.android.data

import y5.j_2
import y5.m_2

/**
 * A location name together with the fireplaces listed under it.
 */
@m_2(generateAdapter = true)
data class FireplacesResponse(
  @j_2(name = "location_name") val locationName: String,
  @j_2(name = "fireplaces") val fireplaces: List<Fireplace>,
) {
  /**
   * None of the five properties is nullable or has a default, so every instance carries all of
   * them.
   */
  @m_2(generateAdapter = true)
  data class Fireplace(
    @j_2(name = "name") val name: String,
    @j_2(name = "serial") val serial: String,
    @j_2(name = "brand") val brand: String,
    @j_2(name = "power") val power: Int,
    @j_2(name = "apikey") val apiKey: String,
  )
}
