package app.appliances

/** One row of `location_users`: a user (by email) who shares a location. */
data class LocationUser(@JvmField val email: String, @JvmField val locationId: String)
