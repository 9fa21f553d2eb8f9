/*
 * Posts "thermostat_setpoint" with "0"; networkMonitor must be non-null, or `!!` throws.
 */
package app.account

suspend fun ApplianceRepository.resetThermostatSetpoint() = networkMonitor!!.postCommand("thermostat_setpoint", 0.toString())
