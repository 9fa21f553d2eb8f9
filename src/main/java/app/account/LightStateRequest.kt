/*
 * Posts a "light" command with the id as text; networkMonitor must be non-null.
 */
package app.account

class LightStateRequest(private val repository: ApplianceRepository, private val lightId: Int) {
    suspend operator fun invoke() =
        repository.networkMonitor!!.postCommand("light", lightId.toString())
}
