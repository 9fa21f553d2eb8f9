/*
 * Copies the session state's current value into userLiveData once.
 */
package app.firmware

class ValueLoader(private val viewModel: UserViewModel) {

    suspend fun load() {

        viewModel.userLiveData.value = viewModel.userRepository.sessionState.value
    }
}
