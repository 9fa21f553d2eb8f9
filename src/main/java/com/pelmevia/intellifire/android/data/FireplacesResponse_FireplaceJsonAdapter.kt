/*
 * Converts FireplacesResponse.Fireplace to and from a JSON object with the keys name, serial,
 * brand, power and apikey. fromJson reads the object once, matches each key against the options
 * table by index, and stores the value in a local nullable slot, skipping any key it does not
 * know. An explicit JSON null throws at once. After the object closes, any slot that is still
 * empty throws a missing-property error, so all five keys are required. toJson always writes the
 * five keys in the same order, using the shared string and int adapters.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class FireplacesResponse_FireplaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FireplacesResponse.Fireplace>() {
  /**
   * Order matters: selectName returns the index of the matched key in this list, and the when
   * branches in fromJson rely on indices 0 to 4 meaning exactly these keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "serial", "brand", "power",
      "apikey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * power is read through the int adapter, so the JSON value has to be a number that fits an Int
   * exactly; a value such as 1.5 makes the read fail.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "power")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FireplacesResponse.Fireplace").append(')') }

  override fun fromJson(reader: JsonReader): FireplacesResponse.Fireplace {
    var name: String? = null
    var serial: String? = null
    var brand: String? = null
    var power: Int? = null
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> serial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serial",
            "serial", reader)
        2 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        3 -> power = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("power", "power",
            reader)
        // The Kotlin property is apiKey but the JSON key is lowercase apikey, so the error names
        // both spellings.
        4 -> apiKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("apiKey", "apikey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its slot is simply overwritten, so the last occurrence wins.
    return FireplacesResponse.Fireplace(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        serial = serial ?: throw Util.missingProperty("serial", "serial", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        power = power ?: throw Util.missingProperty("power", "power", reader),
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apikey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FireplacesResponse.Fireplace?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("serial")
    stringAdapter.toJson(writer, value.serial)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("power")
    intAdapter.toJson(writer, value.power)
    writer.name("apikey")
    stringAdapter.toJson(writer, value.apiKey)
    writer.endObject()
  }
}
