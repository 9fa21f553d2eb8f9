/*
 * Converts LocationUsersResponse to and from a JSON object with a single key, location_users,
 * holding an array of strings. fromJson skips every other key. A null array or a missing key
 * throws, but an empty array [] is accepted and gives an empty list. toJson writes the one key
 * through the same list adapter.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class LocationUsersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationUsersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location_users")

  /**
   * The list type is built with Types.newParameterizedType because a Class object alone cannot
   * carry the String element type.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "locationUsers")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationUsersResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationUsersResponse {
    var locationUsers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only null is rejected here; if the key repeats, the last array read replaces the earlier
        // one.
        0 -> locationUsers = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationUsers", "location_users", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationUsersResponse(
        locationUsers = locationUsers ?: throw Util.missingProperty("locationUsers",
            "location_users", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationUsersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location_users")
    listAdapter.toJson(writer, value.locationUsers)
    writer.endObject()
  }
}
