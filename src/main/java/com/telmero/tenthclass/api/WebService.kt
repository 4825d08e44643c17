package com.telmero.tenthclass.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the quiz server and of the apps (feed) server. Callbacks run on the main
 * thread, as the callers (LiveData.setValue) expect.
 */
object WebService {

    private const val BRAIN_UP_URL = "https://api.brainup.example/"
    private const val APPS_URL = "https://apps.brainup.example/"

    private val client = OkHttpClient()

    private val brainUpService: BrainUpApis by lazy { create(BRAIN_UP_URL) }
    private val appsService: BrainUpApis by lazy { create(APPS_URL) }

    @JvmStatic
    fun getBrainUpApi(): BrainUpApis = brainUpService

    @JvmStatic
    fun getAppsApi(): BrainUpApis = appsService

    private fun create(baseUrl: String): BrainUpApis = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BrainUpApis::class.java)
}
