/*
 * Signs in or registers with the given credentials, stores the outcome in signInResult, and hands
 * signIn a callback that runs RefreshJob to re-sync locations.
 */
package app.firmware

class SignInJob(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
    private val register: Boolean
) : AsyncJob {

    override suspend fun execute() {
        viewModel.signInResult.value =
            viewModel.repository.signIn(
                email,
                password,
                register
            ) {
                RefreshJob(viewModel).execute()
            }
    }
}
