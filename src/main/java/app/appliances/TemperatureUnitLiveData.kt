package app.appliances

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.pelmevia.intellifire.android.data.TemperatureUnit

/**
 * The unit temperatures are shown in. Starts with the stored unit (Celsius until one is chosen),
 * and every new value is stored, so the choice survives a restart.
 */
class TemperatureUnitLiveData private constructor(private val preferences: SharedPreferences) :
    MutableLiveData<TemperatureUnit>(
        preferences.getString(UNIT_KEY, null)?.let { TemperatureUnit.valueOf(it) } ?: TemperatureUnit.Celsius
    ) {

    constructor(context: Context) :
        this(context.getSharedPreferences(SettingsStore.PREFERENCES_FILE, Context.MODE_PRIVATE))

    override fun setValue(value: TemperatureUnit) {
        super.setValue(value)
        preferences.edit().putString(UNIT_KEY, value.name).apply()
    }

    /** Shows and stores [unit] (the settings spinner's choice). */
    fun save(unit: TemperatureUnit) {
        setValue(unit)
    }

    private companion object {
        const val UNIT_KEY = "temperature_unit"
    }
}
