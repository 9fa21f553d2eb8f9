/*
 * Posts a time_remaining command with the integer as text through the repository's network
 * monitor, which must be non-null when invoked.
 */
package app.account

import retrofit2.Response

class SetTimeRemaining (
    private val repository: ApplianceRepository,
    private val timeRemaining: Int,
) {
    suspend operator fun invoke(): Response<Void> {
        return repository.networkMonitor!!.postCommand("time_remaining", timeRemaining.toString())
    }

}
