package app.appliances

import app.account.AccountRepository
import app.network.NetworkException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Kind 1 reports a failed connection as [NetworkException]; kind 0 drops the session when the
 * service refuses it (403), which sends the user back to sign in. The repository is looked up
 * lazily because it needs the API this interceptor belongs to.
 */
class ApiErrorInterceptor(private val repository: Lazy<AccountRepository>, private val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (kind == 1) {
            return try {
                chain.proceed(chain.request())
            } catch (e: NetworkException) {
                throw e
            } catch (e: IOException) {
                throw NetworkException(e)
            }
        }
        val response = chain.proceed(chain.request())
        if (response.code == 403) {
            repository.value.signOut()
            repository.value.sessionState.postValue(null)
        }
        return response
    }
}
