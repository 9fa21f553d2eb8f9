/*
 * Posts the fan speed as a decimal string, so 3 becomes "3"; networkMonitor must be set.
 */
package app.account

suspend fun ApplianceRepository.sendFanSpeed(fanSpeed: Int) = networkMonitor!!.postCommand("fan_speed",
        fanSpeed.toString())
