/*
 * Holds values the settings screen observes; the view model itself starts no work.
 */
package app.firmware

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.account.StoreHolder
import app.appliances.BaseEvent
import app.appliances.TemperatureUnitLiveData

/** Settings: the signed-in account, its deletion and the temperature unit. */
class AccountViewModel(@JvmField val userRepository: AccountRepository, storeHolder: StoreHolder) : ViewModel() {
    @JvmField val deleteEvent = MutableLiveData<BaseEvent>()
    /**
     * This is the store holder's store object, not a copy, so both see the same unit.
     */
    @JvmField val temperatureUnit: TemperatureUnitLiveData = storeHolder.store
}
