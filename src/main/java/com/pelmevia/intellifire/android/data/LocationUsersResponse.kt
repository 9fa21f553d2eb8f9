/*
 * Wraps the list of strings found under the JSON key location_users.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationUsersResponse(
    @Json(name = "location_users")
    val locationUsers: List<String>
)
