package app.firmware

import kotlinx.coroutines.CoroutineScope

/** One piece of view-model work, run inside a coroutine; launch() can take it as its block. */
interface AsyncJob : suspend (CoroutineScope) -> Unit {
    suspend fun execute()

    override suspend fun invoke(scope: CoroutineScope) = execute()
}
