package app.firmware

import app.account.ApplianceUpdateFlow
import app.ui.ToggleCallback
import kotlinx.coroutines.coroutineScope

class ErrorFlowCollector(private val viewModel: FirmwareStatusViewModel) {
    /**
     * Reads the repository once at the call, so later changes aren't passed to the flow.
     */
    suspend fun collect() {
        // runs the update flow in its own scope and waits for it to finish
        coroutineScope { with(ApplianceUpdateFlow(viewModel.repository, ToggleCallback(6, viewModel))) { this@coroutineScope.invoke() } }
    }
}
