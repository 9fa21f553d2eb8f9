package app.appliances

/** The signed-in account; its email is the name of the Android account. */
data class User(@JvmField val email: String)
