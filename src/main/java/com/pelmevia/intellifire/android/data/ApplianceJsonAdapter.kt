/*
 * Converts between a JSON object and Appliance. The options key list maps each known key to one
 * local variable, and shared String, Int and List<Int> adapters read and write the values.
 * fromJson clears a bit in mask0 or mask1 for each defaultable property it reads. If every one
 * arrived, it calls the Appliance constructor directly; otherwise it calls the reflective defaults
 * constructor cached in constructorRef, so the missing ones take their defaults. toJson writes the
 * same 33 keys back in options order, and a JSON null for any known key, or a missing name, stops
 * reading with an exception.
 */
package com.pelmevia.intellifire.android.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Calendar

/**
 * The Moshi instance is used only here, to fetch the three value adapters once, and fromJson and
 * toJson reuse them on every call.
 */
class ApplianceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Appliance>() {
  /**
   * A key's position in this list is the number the when in fromJson receives, so reordering it means
   * renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serial", "name", "apikey", "brand",
      "feature_thermostat", "thermostat", "temperature", "setpoint", "battery", "pilot", "light",
      "height", "fanspeed", "hot", "power", "schedule_enable", "timeremaining", "prepurge",
      "remote_downtime", "remote_uptime", "remote_connection_quality", "ecm_latency",
      "feature_light", "feature_ember_lights", "ember_lights", "feature_secondary_burner",
      "secondary_burner", "power_vent", "feature_fan", "ipv4_address", "firmware_version",
      "firmware_version_string", "errors")

  /**
   * The "serial" argument only names a field for Moshi's messages, and this one instance reads and
   * writes every String key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serial")

  /**
   * One primitive Int adapter serves all 25 Int keys, and each branch below turns a null result
   * into unexpectedNull with that key's names.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hasThermostat")

  /**
   * The element type is the boxed Integer class because a parameterized List cannot hold a
   * primitive type.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Appliance>? = null

  override fun fromJson(reader: JsonReader): Appliance? {

    // Both masks start with every bit set. Bit n of mask0 stands for constructor parameter n, and
    // bit n of mask1 for parameter 32 + n, and a set bit tells the defaults constructor to use
    // that parameter's default. Each branch clears its own bit once a non-null value is read, so a
    // key repeated in the JSON keeps its last value and clears the same bit again.
    var mask0 = -1
    var mask1 = -1
    // beginObject requires the next token to open a JSON object, so any other JSON value fails
    // before any key is read.
    reader.beginObject()
    var serial: String? = null
    var name: String? = null
    var apiKey: String? = null
    var brandCodename: String? = null
    // The Int locals start at 0, but that 0 never reaches Appliance for a missing key, because the
    // key's bit stays set and the defaults constructor replaces the 0 with the parameter's
    // default.
    var hasThermostat: Int = 0
    var isThermostatOn: Int = 0
    var temperatureAmbient: Int = 0
    var temperatureSetPoint: Int = 0
    var battery: Int = 0
    var pilot: Int = 0
    var light: Int = 0
    var flameHeight: Int = 0
    var fanSpeed: Int = 0
    var isHot: Int = 0
    var power: Int = 0
    var isScheduleEnabled: Int = 0
    var timeRemaining: Int = 0
    var prePurge: Int = 0
    var remoteDowntime: Int = 0
    var remoteUptime: Int = 0
    var remoteConnectionQuality: Int = 0
    var ecmLatency: Int = 0
    var hasLight: Int = 0
    var hasEmberLights: Int = 0
    var emberLights: Int = 0
    var hasSecondaryBurner: Int = 0
    var secondaryBurner: Int = 0
    var hasPowerVent: Int = 0
    var hasFan: Int = 0
    var ipv4Address: String? = null
    var firmwareVersion: String? = null
    var firmwareVersionString: String? = null
    var errors: List<Int>? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          serial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serial",
              "serial", reader)
          // serial is constructor parameter 0, so it clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        // name clears no bit, so its bit 2 stays set in every run, and a missing name is caught
        // after the loop by missingProperty instead.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        2 -> {
          apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apikey",
              reader)
          // apikey is parameter 3 and clears bit 3. Bit 1 belongs to the parameter that is always
          // passed null and bit 2 to name, and no branch clears either of them.
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        3 -> {
          brandCodename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "brandCodename", "brand", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        4 -> {
          hasThermostat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasThermostat",
              "feature_thermostat", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        5 -> {
          isThermostatOn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isThermostatOn",
              "thermostat", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        6 -> {
          temperatureAmbient = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "temperatureAmbient", "temperature", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        7 -> {
          temperatureSetPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "temperatureSetPoint", "setpoint", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        8 -> {
          battery = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("battery", "battery",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        9 -> {
          pilot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pilot", "pilot", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        10 -> {
          light = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        11 -> {
          flameHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flameHeight",
              "height", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        12 -> {
          fanSpeed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanSpeed", "fanspeed",
              reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        13 -> {
          isHot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHot", "hot", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        14 -> {
          power = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("power", "power", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        15 -> {
          isScheduleEnabled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isScheduleEnabled", "schedule_enable", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        16 -> {
          timeRemaining = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeRemaining",
              "timeremaining", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        17 -> {
          prePurge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prePurge", "prepurge",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }

        18 -> {
          remoteDowntime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteDowntime",
              "remote_downtime", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        19 -> {
          remoteUptime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteUptime",
              "remote_uptime", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }

        20 -> {
          remoteConnectionQuality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "remoteConnectionQuality", "remote_connection_quality", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        21 -> {
          ecmLatency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ecmLatency",
              "ecm_latency", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        22 -> {
          hasLight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasLight",
              "feature_light", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        23 -> {
          hasEmberLights = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEmberLights",
              "feature_ember_lights", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        24 -> {
          emberLights = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emberLights",
              "ember_lights", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        25 -> {
          hasSecondaryBurner = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hasSecondaryBurner", "feature_secondary_burner", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }

        26 -> {
          secondaryBurner = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secondaryBurner", "secondary_burner", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }

        27 -> {
          hasPowerVent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPowerVent",
              "power_vent", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }

        28 -> {
          hasFan = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasFan",
              "feature_fan", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }

        29 -> {
          ipv4Address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipv4",
              "ipv4_address", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }

        30 -> {
          firmwareVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "firmwareVersion", "firmware_version", reader)
          // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no toInt is needed;
          // after this branch all 32 bits of mask0 are spoken for.
          mask0 = mask0 and 0x7fffffff
        }

        31 -> {
          firmwareVersionString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "firmwareVersionString", "firmware_version_string", reader)
          // Parameters past 31 move to mask1, so firmware_version_string, parameter 32, clears bit
          // 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }

        32 -> {
          errors = intListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
          // errors is parameter 33, bit 1 of mask1. Bits 2 and 3, for parameters 34 and 35, are
          // never cleared.
          mask1 = mask1 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its value lets the loop go on to the next key, so unknown
          // keys never fail the parse.
          reader.skipValue()
        }
      }
    }
    // The masks are tested only after the closing brace is consumed, so keys may arrive in any
    // order.
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be called directly.
    return if (mask0 == 0x6 && mask1 == 0xfffffffc.toInt()) {
      // mask0 == 0x6 leaves only bits 1 and 2 set, which no branch clears, so all 30 other mask0
      // keys were read; mask1 == 0xfffffffc means firmware_version_string and errors were read.
      // The as casts hold because a cleared bit means the variable got a non-null value. Parameter
      // 1 and the last two properties are not passed here, so they take their defaults on this
      // path as well.
      Appliance(
        serial = serial as String,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        apiKey = apiKey as String,
        brandCodename = brandCodename as String,
        hasThermostat = hasThermostat,
        isThermostatOn = isThermostatOn,
        temperatureAmbient = temperatureAmbient,
        temperatureSetPoint = temperatureSetPoint,
        battery = battery,
        pilot = pilot,
        light = light,
        flameHeight = flameHeight,
        fanSpeed = fanSpeed,
        isHot = isHot,
        power = power,
        isScheduleEnabled = isScheduleEnabled,
        timeRemaining = timeRemaining,
        prePurge = prePurge,
        remoteDowntime = remoteDowntime,
        remoteUptime = remoteUptime,
        remoteConnectionQuality = remoteConnectionQuality,
        ecmLatency = ecmLatency,
        hasLight = hasLight,
        hasEmberLights = hasEmberLights,
        emberLights = emberLights,
        hasSecondaryBurner = hasSecondaryBurner,
        secondaryBurner = secondaryBurner,
        hasPowerVent = hasPowerVent,
        hasFan = hasFan,
        ipv4 = ipv4Address as String,
        firmwareVersion = firmwareVersion as String,
        firmwareVersionString = firmwareVersionString as String,
        errors = errors as List<Int>
      )
    } else {
      // Example: JSON holding every key except errors leaves mask1 at 0xfffffffe with bit 1 still
      // set, so control lands here and errors takes its default. JSON missing only serial leaves
      // mask0 at 0x7 and lands here the same way.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The reflective lookup runs only while constructorRef is still null; the constructor found
      // is stored and reused by later parses.
      if (localConstructor == null) {
        // The lookup lists the 36 property types, then two Int slots for mask0 and mask1, then
        // Util.DEFAULT_CONSTRUCTOR_MARKER. This order must match the newInstance arguments exactly.
        localConstructor = Appliance::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, List::class.java,
            String::class.java, Calendar::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Missing keys are passed as null or 0 along with both masks, and the defaults constructor
        // swaps in defaults wherever a bit is still set. name is still checked first, so a missing
        // name throws on this path too.
        this.constructorRef = localConstructor
      }
      // Parameter 1 and the last two properties, a String and a Calendar, are passed null with
      // their bits left set, so they always take their defaults. The final null fills the Util.DEFAULT_CONSTRUCTOR_MARKER
      // slot.
      localConstructor!!.newInstance(
          serial,
          null,
          name ?: throw Util.missingProperty("name", "name", reader),
          apiKey,
          brandCodename,
          hasThermostat,
          isThermostatOn,
          temperatureAmbient,
          temperatureSetPoint,
          battery,
          pilot,
          light,
          flameHeight,
          fanSpeed,
          isHot,
          power,
          isScheduleEnabled,
          timeRemaining,
          prePurge,
          remoteDowntime,
          remoteUptime,
          remoteConnectionQuality,
          ecmLatency,
          hasLight,
          hasEmberLights,
          emberLights,
          hasSecondaryBurner,
          secondaryBurner,
          hasPowerVent,
          hasFan,
          ipv4Address,
          firmwareVersion,
          firmwareVersionString,
          errors,
          null,
          null,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes every property except parameter 1 and the last two. Feeding this output back to
   * fromJson therefore clears all 32 tracked bits and takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value: Appliance?) {
    if (value == null) {
      // A null Appliance is rejected before anything is written, so the writer is left untouched.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options, under the same JSON names that fromJson
    // reads.
    writer.beginObject()
    writer.name("serial")
    stringAdapter.toJson(writer, value.serial)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("apikey")
    stringAdapter.toJson(writer, value.apiKey)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brandCodename)
    writer.name("feature_thermostat")
    intAdapter.toJson(writer, value.hasThermostat)
    writer.name("thermostat")
    intAdapter.toJson(writer, value.isThermostatOn)
    writer.name("temperature")
    intAdapter.toJson(writer, value.temperatureAmbient)
    writer.name("setpoint")
    intAdapter.toJson(writer, value.temperatureSetPoint)
    writer.name("battery")
    intAdapter.toJson(writer, value.battery)
    writer.name("pilot")
    intAdapter.toJson(writer, value.pilot)
    writer.name("light")
    intAdapter.toJson(writer, value.light)
    writer.name("height")
    intAdapter.toJson(writer, value.flameHeight)
    writer.name("fanspeed")
    intAdapter.toJson(writer, value.fanSpeed)
    writer.name("hot")
    intAdapter.toJson(writer, value.isHot)
    writer.name("power")
    intAdapter.toJson(writer, value.power)
    writer.name("schedule_enable")
    intAdapter.toJson(writer, value.isScheduleEnabled)
    writer.name("timeremaining")
    intAdapter.toJson(writer, value.timeRemaining)
    writer.name("prepurge")
    intAdapter.toJson(writer, value.prePurge)
    writer.name("remote_downtime")
    intAdapter.toJson(writer, value.remoteDowntime)
    writer.name("remote_uptime")
    intAdapter.toJson(writer, value.remoteUptime)
    writer.name("remote_connection_quality")
    intAdapter.toJson(writer, value.remoteConnectionQuality)
    writer.name("ecm_latency")
    intAdapter.toJson(writer, value.ecmLatency)
    writer.name("feature_light")
    intAdapter.toJson(writer, value.hasLight)
    writer.name("feature_ember_lights")
    intAdapter.toJson(writer, value.hasEmberLights)
    writer.name("ember_lights")
    intAdapter.toJson(writer, value.emberLights)
    writer.name("feature_secondary_burner")
    intAdapter.toJson(writer, value.hasSecondaryBurner)
    writer.name("secondary_burner")
    intAdapter.toJson(writer, value.secondaryBurner)
    writer.name("power_vent")
    intAdapter.toJson(writer, value.hasPowerVent)
    writer.name("feature_fan")
    intAdapter.toJson(writer, value.hasFan)
    writer.name("ipv4_address")
    stringAdapter.toJson(writer, value.ipv4)
    writer.name("firmware_version")
    stringAdapter.toJson(writer, value.firmwareVersion)
    writer.name("firmware_version_string")
    stringAdapter.toJson(writer, value.firmwareVersionString)
    writer.name("errors")
    // errors is written as a JSON array of numbers through the shared List<Int> adapter.
    intListAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "Appliance" 9 and ")" 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Appliance").append(')')
    }
}
