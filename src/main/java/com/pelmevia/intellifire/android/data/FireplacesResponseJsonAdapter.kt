/*
 * Converts between FireplacesResponse and a JSON object with the keys location_name and
 * fireplaces. fromJson reads each known key through its adapter and skips any other key. It builds
 * the response only after the object closes, so both keys are required but may come in either
 * order. Neither property has a default, so there are no bit masks and no reflective constructor.
 * toJson writes both keys back in a fixed order.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FireplacesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FireplacesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location_name", "fireplaces")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  /**
   * Each list element is read and written by the adapter Moshi supplies for Fireplace, so checks
   * on an entry's own keys happen there.
   */
  private val fireplacesAdapter: JsonAdapter<List<FireplacesResponse.Fireplace>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FireplacesResponse.Fireplace::class.java), emptySet(), "fireplaces")

  override fun fromJson(reader: JsonReader): FireplacesResponse? {
    var locationName: String? = null
    var fireplaces: List<FireplacesResponse.Fireplace>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull at once, and a repeated key keeps its last value.
        0 -> locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "locationName", "location_name", reader)

        1 -> fireplaces = fireplacesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fireplaces", "fireplaces", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its variable null, and missingProperty reports it only after the
    // whole object has been read.
    return FireplacesResponse(
        locationName = locationName ?: throw Util.missingProperty("locationName",
            "location_name", reader),
        fireplaces = fireplaces ?: throw Util.missingProperty("fireplaces", "fireplaces", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FireplacesResponse?) {
    if (value == null) {
      // A null response is rejected before anything is written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("location_name")
    stringAdapter.toJson(writer, value.locationName)
    writer.name("fireplaces")
    fireplacesAdapter.toJson(writer, value.fireplaces)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact result length: 21 for "GeneratedJsonAdapter(", 18 for
   * "FireplacesResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FireplacesResponse").append(')')
    }
}
