package app.appliances

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.account.findStoredAccount
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The signed-in session: the cookies the cloud set at login, kept in memory for both cloud
 * clients and saved with the device account, so a restart stays signed in.
 */
class AccountSessionManager(private val context: Context) {
    // Cookies of the session; also the lock for cache and current.
    @JvmField
    val cache: MutableList<Cookie> = mutableListOf()

    // The account the cache belongs to; null until cookies were loaded or saved for one.
    @JvmField
    var current: Account? = null

    private val accountManager get() = AccountManager.get(context)

    var account: Account?
        get() = synchronized(cache) { current ?: findStoredAccount(accountManager, context) }
        set(value) = synchronized(cache) { current = value }

    val cookies: List<Cookie>
        get() = synchronized(cache) { load(); cache.toList() }

    val cookieJar: CookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = synchronized(cache) {
            load()
            cookies.forEach { cookie ->
                cache.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
                cache.add(cookie)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(cache) {
            load()
            cache.removeAll { it.expiresAt < System.currentTimeMillis() }
            cache.filter { it.matches(url) }
        }
    }

    /** Stores the cookies with the account, one "host<TAB>cookie" line each. */
    fun saveCookies() {
        synchronized(cache) {
            val owner = account ?: return
            current = owner
            accountManager.setUserData(owner, COOKIES_KEY, cache.joinToString("\n") { "${it.domain}\t$it" })
        }
    }

    /** The user's id the cloud sent as cookie "user"; the appliance knows the user by it. */
    fun getUserCookie(): String = cookies.firstOrNull { it.name == "user" }?.value ?: ""

    // Reads the saved cookies once per account (called with the cache lock held).
    private fun load() {
        if (current != null) return
        val owner = findStoredAccount(accountManager, context) ?: return
        current = owner
        accountManager.getUserData(owner, COOKIES_KEY).orEmpty().lines().forEach { line ->
            val host = line.substringBefore('\t')
            Cookie.parse("http://$host/".toHttpUrl(), line.substringAfter('\t'))?.let { cache.add(it) }
        }
    }

    private companion object {
        const val COOKIES_KEY = "cookies"
    }
}
