/*
 * Converts Weather to and from a JSON object, reading only the main key and skipping all other
 * keys. The value of main is handed to the Weather.Details adapter, which reads the temperature
 * from it. A null or missing main throws, so decoding fails even when the rest of the payload is
 * valid. toJson writes back only the main object.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class WeatherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Weather>() {
  private val options: JsonReader.Options = JsonReader.Options.of("main")

  /**
   * The nested object is delegated to the Details adapter that Moshi resolves, so the rules for
   * temp are enforced there.
   */
  private val detailsAdapter: JsonAdapter<Weather.Details> =
      moshi.adapter(Weather.Details::class.java, emptySet(), "detailed")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Weather").append(')') }

  override fun fromJson(reader: JsonReader): Weather {
    var detailed: Weather.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for main throws here, before the missing-property check that follows the
        // loop.
        0 -> detailed = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailed",
            "main", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Weather(
        detailed = detailed ?: throw Util.missingProperty("detailed", "main", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Weather?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    detailsAdapter.toJson(writer, value.detailed)
    writer.endObject()
  }
}
