package com.pelmevia.intellifire.android.data

import n2.f_2
import y2.a_2
import y5.c0_2
import y5.l_2
import y5.p_2
import y5.s_2
import z5.e_2

/**
 * Neither property has a default, so this adapter tracks no mask and always calls the constructor
 * directly.
 */
class FireplacesResponseJsonAdapter(
  moshi: c0_2,
) : l_2<FireplacesResponse>() {
  private val options: f_2 = f_2.k("location_name", "fireplaces")

  private val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(),
      "locationName")

  private val fireplacesAdapter: l_2<List<FireplacesResponse.Fireplace>> =
      moshi.b(a_2.h0(List::class.java,
      FireplacesResponse.Fireplace::class.java), emptySet(), "fireplaces")

  override fun a(reader: p_2): FireplacesResponse? {
    var locationName: String? = null
    var fireplaces: List<FireplacesResponse.Fireplace>? = null
    reader.i()
    while (reader.b0()) {
      when (reader.i0(options)) {
        // A JSON null throws here, while a missing key throws after the loop instead.
        0 -> locationName = stringAdapter.a(reader) ?: throw e_2.l(
            "locationName", "location_name", reader)

        1 -> fireplaces = fireplacesAdapter.a(reader) ?: throw e_2.l(
            "fireplaces", "fireplaces", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.j0()
          reader.k0()
        }
      }
    }
    reader.A()
    // If either key was absent, this throws and reports both the property name and its JSON key.
    return FireplacesResponse(
        locationName = locationName ?: throw e_2.g("locationName",
            "location_name", reader),
        fireplaces = fireplaces ?: throw e_2.g("fireplaces", "fireplaces", reader)
    )
  }

  override fun c(writer: s_2, value: FireplacesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.i()
    writer.S("location_name")
    stringAdapter.c(writer, value.locationName)
    writer.S("fireplaces")
    fireplacesAdapter.c(writer, value.fireplaces)
    writer.r()
  }

  /**
   * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "FireplacesResponse" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FireplacesResponse").append(')')
    }
}
