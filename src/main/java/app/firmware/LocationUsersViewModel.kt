package app.firmware

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.account.FireplaceRepository
import app.account.LocationUsersRepository
import app.appliances.BaseEvent

/** The users who share one location. */
class LocationUsersViewModel(
    @JvmField val locationId: String,
    @JvmField val userRepository: AccountRepository,
    @JvmField val usersRepository: LocationUsersRepository,
    @JvmField val locationsRepository: FireplaceRepository
) : ViewModel() {
    /** Result of the last add or remove. */
    @JvmField val usersLiveData = MutableLiveData<BaseEvent>()
}
