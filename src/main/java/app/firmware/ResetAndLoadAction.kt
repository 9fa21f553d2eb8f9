/*
 * Reloads weather into the location list's result.
 */
package app.firmware

import app.appliances.EmptyEvent

class ResetAndLoadAction(
    private val viewModel: LocationListViewModel,
) {
    suspend fun run() {
        // Set before the lookup, so observers see the old result cleared while refreshWeather
        // suspends.
        viewModel.result.value = EmptyEvent()
        viewModel.result.value = viewModel.repository.refreshWeather()
    }
}
