package app.ui

import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import app.firmware.ApplianceViewModel
import kotlinx.coroutines.launch

/**
 * Timer commands for ApplianceViewModel.set: the remaining seconds to send, or null when the
 * command needs nothing sent (the cloud keeps no separate "active" flag).
 */
class CommandGenerator {
    fun generateTimerSet(seconds: Long): Int? = seconds.toInt()

    fun generateTimerSetOff(): Int? = 0

    fun generateTimerActive(active: Boolean): Int? = null
}

/**
 * Sends a timer command; its result goes to timerResult.
 */
fun ApplianceViewModel.set(seconds: Int?) {
    seconds ?: return
    timerResult.value = EmptyEvent()
    viewModelScope.launch { timerResult.value = getRepository().setTimer(seconds) }
}
