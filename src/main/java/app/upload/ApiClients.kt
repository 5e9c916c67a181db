/*
 * Builds three Retrofit services of the LoginApi interface, one per host, each on its own
 * OkHttpClient from createHttpClient with an AuthInterceptor and 60-second connect, read and write
 * timeouts. mainApi and feedbackApi share the gson instance and the
 * NetworkResultCallAdapterFactory, while fsApi gets a fresh Gson and no custom call adapter. Every
 * host passes through baseUrl while the object initializes, so the app.server.url property must be
 * set before ApiClients is first touched.
 */
package app.upload

import lb.NetworkResultCallAdapterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClients {

    // 全局共用的 Gson
    val gson: Gson = Gson()

    /**
     * The system property "app.server.url" (set by the tests and the start command) replaces
     * every host with the local stand-in server.
     */
    @JvmStatic
    fun baseUrl(url: String): String = System.getProperty("app.server.url") ?: url

    // 创建 HttpClient
    fun createHttpClient(): OkHttpClient {
        // 日志拦截器只被创建，未添加到客户端
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }

        // Each call makes a new builder, so the three services share no connection pool and no
        // interceptor instance.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor().apply { timeSyncPending = true })
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // --- 1. 主要接口 ---
    val mainApi: LoginApi = Retrofit.Builder()
        .baseUrl(baseUrl("https://main.example/")) // 第一个接口域名
        .client(createHttpClient())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(LoginApi::class.java)

    // --- 2. 意见反馈接口 ---
    val feedbackApi: LoginApi = Retrofit.Builder()
        .baseUrl(baseUrl("https://support.example/"))
        .client(createHttpClient())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(LoginApi::class.java)

    // --- 3. 其他接口 ---
    val fsApi: LoginApi = Retrofit.Builder()
        .baseUrl(baseUrl("https://files.example/")) // 另一个域名
        .client(createHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LoginApi::class.java)
}
