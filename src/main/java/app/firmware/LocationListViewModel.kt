/*
 * Exposes the repository's location list and a Fahrenheit flag to the list screen. fetchLocations
 * launches a refresh in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.firmware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.FireplaceRepository
import app.account.StoreHolder
import app.appliances.BaseEvent
import app.ui.FirebaseTokenListener
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.launch

/** The stored locations, refreshed from the cloud on request. */
class LocationListViewModel(@JvmField val repository: FireplaceRepository, storeHolder: StoreHolder) : ViewModel() {
    /**
     * This comes straight from the repository, so a refresh shows up here although this class
     * never sets it.
     */
    @JvmField val locations: LiveData<List<Location>> = repository.locationsFlow
    @JvmField val result = MutableLiveData<BaseEvent>()

    /** True while temperatures are shown in Fahrenheit. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val isFahrenheit: LiveData<Boolean> =
        Transformations.map(storeHolder.store as LiveData<Any>, FirebaseTokenListener()) as LiveData<Boolean>

    fun fetchLocations() {
        // Returns at once; the fetch runs later in the coroutine.
        viewModelScope.launch { FetchAllAction(this@LocationListViewModel).run() }
    }
}
