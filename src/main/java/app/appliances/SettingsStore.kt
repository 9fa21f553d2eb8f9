package app.appliances

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings file; "sessions_key" counts sessions for the rating prompt. */
class SettingsStore(context: Context) {
    @JvmField val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    // Set once this process has counted its session.
    var loaded = false

    companion object {
        const val PREFERENCES_FILE = "intellifire_settings"
    }
}
