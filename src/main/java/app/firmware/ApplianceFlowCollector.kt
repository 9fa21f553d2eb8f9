package app.firmware

import app.account.ApplianceUpdateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

class ApplianceFlowCollector(private val viewModel: FirmwareUpdateViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    /**
     * Suspends until every coroutine in the flow completes, and rethrows any failure.
     */
    suspend fun collect() {
        // runs the update flow in its own scope and waits for it to finish
        coroutineScope { with(ApplianceUpdateFlow(viewModel.getRepository(), ModuleDefinitions.POLL)) { this@coroutineScope.invoke() } }
    }
}
