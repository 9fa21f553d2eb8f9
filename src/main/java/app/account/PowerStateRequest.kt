/*
 * Posts a "power" command with the value as text; networkMonitor must be non-null.
 */
package app.account

class PowerStateRequest(private val owner: ApplianceRepository, private val powerValue: Int) {
    suspend operator fun invoke() =
        owner.networkMonitor!!.postCommand("power", powerValue.toString())
}
