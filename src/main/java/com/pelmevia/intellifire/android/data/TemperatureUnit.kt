package com.pelmevia.intellifire.android.data

/** The unit temperatures are shown in; the settings spinner lists the constants in this order. */
enum class TemperatureUnit {
    Celsius,
    Fahrenheit
}
