/*
 * Maps a weather object whose nested main object carries the temperature under temp.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weather(
    @Json(name = "main")
    val detailed: Details
) {
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "temp")
        val temperature: Float
    )
}
