package app.account

class SetTimeRemaining (
    private val repository: ApplianceRepository,
    private val timeRemaining: Int,
) {
    suspend operator fun invoke(): Int {
        // Throws if networkMonitor is null. The value is posted as decimal text.
        return repository.networkMonitor!!.postCommand("time_remaining", timeRemaining.toString())
    }

}
