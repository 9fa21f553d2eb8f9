/*
 * Posts "thermostat_setpoint" with the fixed string "72"; networkMonitor must be non-null.
 */
package app.account

suspend fun ApplianceRepository.setSetpointSeventyTwo() = networkMonitor!!.postCommand("thermostat_setpoint", 72.toString())
