/*
 * Converts Location to and from a JSON object keyed location_id, location_name, postal_code,
 * wifi_essid and wifi_password. fromJson collects the keys into local slots and skips unknown
 * keys. The first four keys must be present and non-null; wifi_password may be missing or null.
 * The temperature fields take no part in either direction, so a decoded Location always carries
 * their defaults, and a Location passed through toJson and then fromJson comes back with
 * temperature reset to Float.MIN_VALUE and temperatureUpdatedOn to 0.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * The indices 0 to 4 returned by selectName follow this order, and the when branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("location_id", "location_name", "postal_code", "wifi_essid",
      "wifi_password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A separate adapter is kept for the one optional field so that a JSON null decodes to null
   * instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "wiFiPassword")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location {
    var id: String? = null
    var name: String? = null
    var postalCode: String? = null
    var wiFiSsid: String? = null
    var wiFiPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "location_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "location_name", reader)
        2 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "postal_code", reader)
        3 -> wiFiSsid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wiFiSsid", "wifi_essid", reader)
        // No null check here: a JSON null and a missing key both leave wiFiPassword null, and the
        // constructor accepts that.
        4 -> wiFiPassword = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // temperature and temperatureUpdatedOn are not passed, so the constructor defaults apply.
    return Location(
        id = id ?: throw Util.missingProperty("id", "location_id", reader),
        name = name ?: throw Util.missingProperty("name", "location_name", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postal_code", reader),
        wiFiSsid = wiFiSsid ?: throw Util.missingProperty("wiFiSsid", "wifi_essid", reader),
        wiFiPassword = wiFiPassword
    )
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("location_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("wifi_essid")
    stringAdapter.toJson(writer, value.wiFiSsid)
    writer.name("wifi_password")
    // When the password is null, whether the key appears as an explicit null depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.wiFiPassword)
    writer.endObject()
  }
}
