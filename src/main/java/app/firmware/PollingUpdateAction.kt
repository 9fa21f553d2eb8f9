/*
 * Stores the repository's setTimer result for the selected flame height, and starts a resend when
 * that result is not content and none is pending.
 */
package app.firmware

import app.appliances.ContentEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PollingUpdateAction(
    private val viewModel: ApplianceViewModel,
) {
    suspend fun run() {
        viewModel.state.value = viewModel.getRepository().setTimer(viewModel.selectedFlameHeight)
        if (viewModel.state.value !is ContentEvent && !viewModel.resendPending) {
            viewModel.lastUpdateTime = 0L
            // Launched in viewModelScope, so run returns without waiting for the resend to finish.
            viewModel.viewModelScope.launch { ResendFlameJob(viewModel).execute() }
        }
    }
}
