/*
 * Asks the users repository to sync the users of one location and discards what the call returns,
 * so no view model state is written by this job.
 */
package app.firmware

import com.pelmevia.intellifire.android.data.Location
import kotlin.coroutines.Continuation

class RefreshAllJob(
    private val viewModel: LocationUsersViewModel,
    private val location: Location
) : AsyncJob {
    /** The form the Java callers launch (the continuation is unused). */
    constructor(viewModel: LocationUsersViewModel, location: Location, completion: Continuation<*>?) : this(viewModel, location)

    override suspend fun execute() {
        viewModel.usersRepository.syncLocationUsers(
            location
        )
    }
}
