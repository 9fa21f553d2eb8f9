package app.firmware

import com.pelmevia.intellifire.android.data.Location

/** Shares the location with [email]; the result goes to addUserState. */
suspend fun UserLocationsViewModel.addUser(location: Location, email: String) {
    addUserState.value = usersRepository.addLocationUser(location, email)
}
