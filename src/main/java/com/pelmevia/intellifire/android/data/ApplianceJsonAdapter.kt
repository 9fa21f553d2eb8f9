package com.pelmevia.intellifire.android.data

import n2.f_2
import y2.a_2
import y5.c0_2
import y5.l_2
import y5.p_2
import y5.s_2
import z5.e_2
import java.lang.reflect.Constructor
import java.util.Calendar

/**
 * Reads and writes Appliance under the 33 JSON keys in options, and the writer emits them in the
 * same order.
 */
class ApplianceJsonAdapter(
  moshi: c0_2,
) : l_2<Appliance>() {
  /**
   * A key's position in this list is the number the when in a receives, so reordering it means
   * renumbering every branch.
   */
  private val options: f_2 = f_2.k("serial", "name", "apikey", "brand",
      "feature_thermostat", "thermostat", "temperature", "setpoint", "battery", "pilot", "light",
      "height", "fanspeed", "hot", "power", "schedule_enable", "timeremaining", "prepurge",
      "remote_downtime", "remote_uptime", "remote_connection_quality", "ecm_latency",
      "feature_light", "feature_ember_lights", "ember_lights", "feature_secondary_burner",
      "secondary_burner", "power_vent", "feature_fan", "ipv4_address", "firmware_version",
      "firmware_version_string", "errors")

  private val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(), "serial")

  /**
   * The value is a primitive int, so a JSON null for any of these keys throws below instead of
   * becoming 0.
   */
  private val intAdapter: l_2<Int> = moshi.b(Int::class.javaPrimitiveType, emptySet(),
      "hasThermostat")

  private val intListAdapter: l_2<List<Int>> = moshi.b(a_2.h0(List::class.java,
      Int::class.javaObjectType), emptySet(), "errors")

  /**
   * Cached after the first slow-path lookup. Volatile makes the stored constructor visible to
   * other threads, and two racing threads at worst look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<Appliance>? = null

  override fun a(reader: p_2): Appliance? {

    // Each bit stands for one constructor parameter and starts set, meaning "use the default".
    // Reading a key clears its bit: parameter k maps to bit k of mask0 for k below 32, and to bit
    // k-32 of mask1 otherwise. For example, apikey is parameter 3, so it clears bit 3 with
    // 0xfffffff7.
    var mask0 = -1
    var mask1 = -1
    reader.i()
    var serial: String? = null
    var name: String? = null
    var apiKey: String? = null
    var brandCodename: String? = null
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
    // A key seen twice keeps its last value. Clearing its bit again changes nothing.
    while (reader.b0()) {
      when (reader.i0(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to the default, and the same holds for
          // every key below.
          serial = stringAdapter.a(reader) ?: throw e_2.l("serial",
              "serial", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        // name clears no bit because it has no default. Its absence is caught after the loop in
        // both branches.
        1 -> name = stringAdapter.a(reader) ?: throw e_2.l("name", "name",
            reader)

        2 -> {
          apiKey = stringAdapter.a(reader) ?: throw e_2.l("apiKey", "apikey",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        3 -> {
          brandCodename = stringAdapter.a(reader) ?: throw e_2.l(
              "brandCodename", "brand", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        4 -> {
          hasThermostat = intAdapter.a(reader) ?: throw e_2.l("hasThermostat",
              "feature_thermostat", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        5 -> {
          isThermostatOn = intAdapter.a(reader) ?: throw e_2.l("isThermostatOn",
              "thermostat", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        6 -> {
          temperatureAmbient = intAdapter.a(reader) ?: throw e_2.l(
              "temperatureAmbient", "temperature", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        7 -> {
          temperatureSetPoint = intAdapter.a(reader) ?: throw e_2.l(
              "temperatureSetPoint", "setpoint", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        8 -> {
          battery = intAdapter.a(reader) ?: throw e_2.l("battery", "battery",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        9 -> {
          pilot = intAdapter.a(reader) ?: throw e_2.l("pilot", "pilot", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        10 -> {
          light = intAdapter.a(reader) ?: throw e_2.l("light", "light", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        11 -> {
          flameHeight = intAdapter.a(reader) ?: throw e_2.l("flameHeight",
              "height", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        12 -> {
          fanSpeed = intAdapter.a(reader) ?: throw e_2.l("fanSpeed", "fanspeed",
              reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        13 -> {
          isHot = intAdapter.a(reader) ?: throw e_2.l("isHot", "hot", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        14 -> {
          power = intAdapter.a(reader) ?: throw e_2.l("power", "power", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        15 -> {
          isScheduleEnabled = intAdapter.a(reader) ?: throw e_2.l(
              "isScheduleEnabled", "schedule_enable", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        16 -> {
          timeRemaining = intAdapter.a(reader) ?: throw e_2.l("timeRemaining",
              "timeremaining", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        17 -> {
          prePurge = intAdapter.a(reader) ?: throw e_2.l("prePurge", "prepurge",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }

        18 -> {
          remoteDowntime = intAdapter.a(reader) ?: throw e_2.l("remoteDowntime",
              "remote_downtime", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        19 -> {
          remoteUptime = intAdapter.a(reader) ?: throw e_2.l("remoteUptime",
              "remote_uptime", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }

        20 -> {
          remoteConnectionQuality = intAdapter.a(reader) ?: throw e_2.l(
              "remoteConnectionQuality", "remote_connection_quality", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        21 -> {
          ecmLatency = intAdapter.a(reader) ?: throw e_2.l("ecmLatency",
              "ecm_latency", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        22 -> {
          hasLight = intAdapter.a(reader) ?: throw e_2.l("hasLight",
              "feature_light", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        23 -> {
          hasEmberLights = intAdapter.a(reader) ?: throw e_2.l("hasEmberLights",
              "feature_ember_lights", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        24 -> {
          emberLights = intAdapter.a(reader) ?: throw e_2.l("emberLights",
              "ember_lights", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        25 -> {
          hasSecondaryBurner = intAdapter.a(reader) ?: throw e_2.l(
              "hasSecondaryBurner", "feature_secondary_burner", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }

        26 -> {
          secondaryBurner = intAdapter.a(reader) ?: throw e_2.l(
              "secondaryBurner", "secondary_burner", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }

        27 -> {
          hasPowerVent = intAdapter.a(reader) ?: throw e_2.l("hasPowerVent",
              "power_vent", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }

        28 -> {
          hasFan = intAdapter.a(reader) ?: throw e_2.l("hasFan",
              "feature_fan", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }

        29 -> {
          ipv4Address = stringAdapter.a(reader) ?: throw e_2.l("ipv4",
              "ipv4_address", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }

        30 -> {
          firmwareVersion = stringAdapter.a(reader) ?: throw e_2.l(
              "firmwareVersion", "firmware_version", reader)
          // Parameter 31 owns the top bit of mask0, so this mask fits in an Int literal without
          // toInt().
          mask0 = mask0 and 0x7fffffff
        }

        31 -> {
          firmwareVersionString = stringAdapter.a(reader) ?: throw e_2.l(
              "firmwareVersionString", "firmware_version_string", reader)
          // Parameters from 32 on use mask1. firmware_version_string is parameter 32 and takes bit
          // 0, and errors is parameter 33 and takes bit 1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }

        32 -> {
          errors = intListAdapter.a(reader) ?: throw e_2.l("errors",
              "errors", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.j0()
          reader.k0()
        }
      }
    }
    reader.A()
    // Every defaulted property was read, so the primary constructor can be called directly.
    return if (mask0 == 0x6 && mask1 == 0xfffffffc.toInt()) {
      // mask0 == 0x6 leaves set only bit 1, a parameter this call omits, and bit 2, which is name.
      // mask1 == 0xfffffffc means both of its read bits were cleared. So every value cast below
      // was read and is non-null.
      Appliance(
        serial = serial as String,
        name = name ?: throw e_2.g("name", "name", reader),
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
      // This branch is taken when any key with a default was missing. For example, JSON without
      // "battery" leaves bit 9 set, so mask0 is 0x206 and battery comes from its default.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The lookup lists the 36 property types, then two Int slots for mask0 and mask1, then
        // e_2.c. This order must match the newInstance arguments exactly.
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
            Int::class.javaPrimitiveType, e_2.c)
        this.constructorRef = localConstructor
      }
      // Parameter 1 and the last two properties, a String and a Calendar, are passed null with
      // their bits left set, so they always take their defaults. The final null fills the e_2.c
      // slot.
      localConstructor.newInstance(
          serial,
          null,
          name ?: throw e_2.g("name", "name", reader),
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

  override fun c(writer: s_2, value: Appliance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Properties at constructor positions 1, 34 and 35 are not written, so reading this output
    // back gives them their defaults.
    writer.i()
    writer.S("serial")
    stringAdapter.c(writer, value.serial)
    writer.S("name")
    stringAdapter.c(writer, value.name)
    writer.S("apikey")
    stringAdapter.c(writer, value.apiKey)
    writer.S("brand")
    stringAdapter.c(writer, value.brandCodename)
    writer.S("feature_thermostat")
    intAdapter.c(writer, value.hasThermostat)
    writer.S("thermostat")
    intAdapter.c(writer, value.isThermostatOn)
    writer.S("temperature")
    intAdapter.c(writer, value.temperatureAmbient)
    writer.S("setpoint")
    intAdapter.c(writer, value.temperatureSetPoint)
    writer.S("battery")
    intAdapter.c(writer, value.battery)
    writer.S("pilot")
    intAdapter.c(writer, value.pilot)
    writer.S("light")
    intAdapter.c(writer, value.light)
    writer.S("height")
    intAdapter.c(writer, value.flameHeight)
    writer.S("fanspeed")
    intAdapter.c(writer, value.fanSpeed)
    writer.S("hot")
    intAdapter.c(writer, value.isHot)
    writer.S("power")
    intAdapter.c(writer, value.power)
    writer.S("schedule_enable")
    intAdapter.c(writer, value.isScheduleEnabled)
    writer.S("timeremaining")
    intAdapter.c(writer, value.timeRemaining)
    writer.S("prepurge")
    intAdapter.c(writer, value.prePurge)
    writer.S("remote_downtime")
    intAdapter.c(writer, value.remoteDowntime)
    writer.S("remote_uptime")
    intAdapter.c(writer, value.remoteUptime)
    writer.S("remote_connection_quality")
    intAdapter.c(writer, value.remoteConnectionQuality)
    writer.S("ecm_latency")
    intAdapter.c(writer, value.ecmLatency)
    writer.S("feature_light")
    intAdapter.c(writer, value.hasLight)
    writer.S("feature_ember_lights")
    intAdapter.c(writer, value.hasEmberLights)
    writer.S("ember_lights")
    intAdapter.c(writer, value.emberLights)
    writer.S("feature_secondary_burner")
    intAdapter.c(writer, value.hasSecondaryBurner)
    writer.S("secondary_burner")
    intAdapter.c(writer, value.secondaryBurner)
    writer.S("power_vent")
    intAdapter.c(writer, value.hasPowerVent)
    writer.S("feature_fan")
    intAdapter.c(writer, value.hasFan)
    writer.S("ipv4_address")
    stringAdapter.c(writer, value.ipv4)
    writer.S("firmware_version")
    stringAdapter.c(writer, value.firmwareVersion)
    writer.S("firmware_version_string")
    stringAdapter.c(writer, value.firmwareVersionString)
    writer.S("errors")
    intListAdapter.c(writer, value.errors)
    writer.r()
  }

  /**
   * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "Appliance" and 1 for ")".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Appliance").append(')')
    }
}
