package app.firmware

import app.account.ApplianceUpdateFlow
import kotlinx.coroutines.coroutineScope

class ApplianceFlowCollector(private val viewModel: FirmwareUpdateViewModel) {
    /**
     * Suspends until every coroutine in the flow completes, and rethrows any failure.
     */
    suspend fun collect() {
        // runs the update flow in its own scope and waits for it to finish
        coroutineScope(ApplianceUpdateFlow(viewModel.getFirmwareController(), ModuleDefinitions.pollInstance))
    }
}
