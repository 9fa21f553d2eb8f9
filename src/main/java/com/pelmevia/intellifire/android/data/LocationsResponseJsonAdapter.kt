/*
 * Converts LocationsResponse to and from a JSON object whose locations key holds an array of
 * Location objects. The list adapter hands each element to whatever adapter Moshi resolves for
 * Location. fromJson skips unknown keys. A missing or null locations value throws, while an empty
 * array gives an empty list. toJson writes the single key back.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class LocationsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations")

  /**
   * Element decoding is delegated, so any rule the Location adapter enforces applies to each array
   * element.
   */
  private val listAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocationsResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationsResponse {
    var locations: List<Location>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locations = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locations", "locations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when no locations key was read at all; in that case no default empty list is used.
    return LocationsResponse(
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    listAdapter.toJson(writer, value.locations)
    writer.endObject()
  }
}
