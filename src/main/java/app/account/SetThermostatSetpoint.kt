/*
 * Posts a thermostat_setpoint command with the integer as text through the repository's network
 * monitor, which must be non-null when invoked.
 */
package app.account

import retrofit2.Response

class SetThermostatSetpoint (
        private val repository: ApplianceRepository,
        private val setpoint:Int,
){
    suspend operator fun invoke(): Response<Void>
    {
        return repository.networkMonitor!!.postCommand("thermostat_setpoint",setpoint.toString())
    }

}
