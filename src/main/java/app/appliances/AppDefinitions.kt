/*
 * Registers the Koin bindings for the appliance layer: one shared Moshi instance, settings and
 * session singletons, a Room database whose DAOs are handed out per request, and Retrofit APIs for
 * weather, the cloud, cloud long-polling and Wi-Fi setup. Each API gets its own OkHttp client with
 * the interceptors, cookie jar, socket factory and timeouts it needs, and all of them parse JSON
 * with the shared Moshi.
 */
package app.appliances

import android.content.Context

import androidx.room.Room

import com.pelmevia.intellifire.android.data.IntelliFireDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import javax.net.SocketFactory

import app.wifi.WifiConnector
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val appliancesModule = module {
    single {
        // Only this client has AppIdInterceptor, and it has no cookie jar, so weather calls share
        // no session with the cloud APIs.
        val client = OkHttpClient.Builder()
            .addInterceptor(AppIdInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("intellifire.weather.url", "https://api.openweathermap.org/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(WeatherApi::class.java)
    }

    single {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        moshi
    }

    single {
        SettingsStore(get())
    }

    single {
        AccountSessionManager(get())
    }

    // Repository

    single<IntelliFireDatabase> {
        // One database file named appliances-db, opened once and shared by the DAO factories
        // below.
        Room.databaseBuilder(
            get<Context>(),
            IntelliFireDatabase::class.java,
            "appliances-db"
        )
            .build()
    }

    factory {
        // factory asks the singleton database for a DAO on each injection, so no DAO is cached
        // here.
        get<IntelliFireDatabase>().fireplaceDao()
    }

    factory {
        get<IntelliFireDatabase>().weatherDao()
    }

    factory {
        get<IntelliFireDatabase>().locationDao()
    }

    // Web communications

    single {
        val client = OkHttpClient.Builder()
            .cookieJar(get<AccountSessionManager>().cookieJar)
            .addInterceptor(ApiErrorInterceptor(lazy { get() }, 1))
            .addInterceptor(ApiErrorInterceptor(lazy { get() }, 0))
            .socketFactory(NetworkSocketFactory(SocketFactory.getDefault()))
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("intellifire.cloud.url", "https://cloud.example/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(IntellifireApi::class.java)
    }

    // Long-poll client: 60 s read and write timeouts, so a held poll is waited for, and the same
    // cookie jar as the main API so both send one session.
    single {
        val client = OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .cookieJar(get<AccountSessionManager>().cookieJar)
            .addInterceptor(ApiErrorInterceptor(lazy { get() }, 1))
            .build()

        Retrofit.Builder()
            .baseUrl(System.getProperty("intellifire.cloud.url", "https://cloud.example/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(ApplianceLongPollApi::class.java)
    }

    factory {
        // factory builds a new client and API on every injection, each with a socket factory built
        // from the injected WifiConnector.
        val client = OkHttpClient.Builder()
            .socketFactory(NetworkSocketFactory(get<WifiConnector>()))
            .build()

        Retrofit.Builder()
            .baseUrl(System.getProperty("intellifire.appliance.url", "http://192.168.0.50/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(WifiSetupApi::class.java)
    }
}
