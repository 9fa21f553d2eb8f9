/*
 * Runs one ApplianceSyncFlow inside a coroutineScope, using the view model's repository and a
 * ToggleCallback bound to that same view model.
 */
package app.firmware

import app.account.ApplianceSyncFlow
import app.ui.ToggleCallback
import kotlinx.coroutines.coroutineScope

class ApplianceSyncJob(private val viewModel: ApplianceViewModel) {
    suspend fun run() {
        val repository = viewModel.getRepository()
        coroutineScope {
            ApplianceSyncFlow(repository, ToggleCallback(viewModelProvider = viewModel)).run()
        }
    }
}
