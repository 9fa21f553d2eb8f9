package app.firmware

import com.pelmevia.intellifire.android.data.Location

/** Shares the location with [email]; the result goes to loadingState. */
suspend fun UserLocationsViewModel.addUser(location: Location, email: String) {
    loadingState.value = usersRepository.fetchLocationUser(location, email)
}
