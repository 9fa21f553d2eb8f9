/*
 * Removes the appliance and posts the result to deleteResult; release runs first, only on a
 * ContentEvent.
 */
package app.firmware

import app.appliances.ContentEvent

class StatusCollector(private val viewModel: ApplianceViewModel) {
    suspend fun collect() {

        var baseEvent = viewModel.getRepository().removeAppliance()
        if (baseEvent is ContentEvent) {
            viewModel.release()
        }
        viewModel.deleteResult.value = baseEvent
    }
}
