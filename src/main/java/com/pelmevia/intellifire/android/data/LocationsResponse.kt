/*
 * Wraps the array of Location objects found under the JSON key locations.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationsResponse (
    @Json(name = "locations")
    val locations: List<Location>
)
