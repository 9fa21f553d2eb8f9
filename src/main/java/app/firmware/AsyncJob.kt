package app.firmware

/** One piece of view-model work, run inside a coroutine. */
interface AsyncJob {
    suspend fun execute()
}
