package app.appliances

/** A Wi-Fi network added to the device's saved networks, with the id WifiManager gave it. */
data class WifiNetworkInfo(@JvmField val ssid: String, @JvmField val networkId: Int)
