package app.firmware

import app.account.LocationUsersSync
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RefreshAllJob(
    private val viewModel: LocationUsersViewModel,
    private val location: Location,
    completion: Continuation<*>?
) : AsyncJob, suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    override suspend fun execute() {
        // The result is discarded, and nothing is published to usersLiveData here.
        LocationUsersSync(viewModel.usersRepository,
            location
        ).sync()
    }
}
