/*
 * Converts Weather.Details to and from the JSON object that sits under main, reading only temp as
 * a Float. fromJson skips any other keys. For example, {"temp": 271.5, "humidity": 80} gives
 * Details(temperature = 271.5f) with humidity dropped. A missing or null temp throws. toJson
 * writes an object holding only temp.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class Weather_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Weather.Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("temp")

  /**
   * Uses the primitive float type; the value is read as a JSON number and narrowed to a Float, so
   * it can lose precision.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "temperature")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Weather.Details").append(')') }

  override fun fromJson(reader: JsonReader): Weather.Details {
    var temperature: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> temperature = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("temperature", "temp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when no temp key was seen; no default temperature is used.
    return Weather.Details(
        temperature = temperature ?: throw Util.missingProperty("temperature", "temp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Weather.Details?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temp")
    floatAdapter.toJson(writer, value.temperature)
    writer.endObject()
  }
}
