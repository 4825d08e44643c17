/*
 * Defines two Koin modules: one that builds view models from dependencies resolved in the
 * container, and one that registers singletons for a local database, a Repository and a network
 * stack. The OkHttpClient and Gson converter singletons are looked up by type when the
 * Retrofit-backed TenthClassRepository is built.
 */
package com.telmero.tenthclass.di

import com.telmero.tenthclass.account.login.LoginViewModel
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.data.TenthClassRepository
import com.telmero.tenthclass.fragments.accountnew.AccountNewViewModel
import com.telmero.tenthclass.profile.UpdateProfileViewModel
import com.telmero.tenthclass.retrofit.ApiInterface
import com.telmero.tenthclass.roomDb.AppDatabase
import com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import android.app.Application
import java.util.concurrent.TimeUnit

/**
 * Each untyped get() is resolved by its constructor parameter type, so every one needs a matching
 * definition or creation fails.
 */
val viewModelModule = module {
    viewModel {
        LoginViewModel(get(),get())
    }

    viewModel{
        SignUpViewModel(get(),get())
    }

    viewModel {
        UpdateProfileViewModel(get(),get())
    }

    viewModel {
        // The third argument is requested explicitly as Application.
        AccountNewViewModel(get(),get(),get<Application>())
    }
}

val repositoryModule = module{
    single {
        // As a single, the database is opened once and shared by every consumer.
        AppDatabase.getDatabase(androidApplication())
    }


    single {
        Repository(androidApplication())
    }
    single {
        OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    single {
        GsonConverterFactory.create()
    }
    single {
        // Only TenthClassRepository is registered, so the generated ApiInterface cannot be
        // injected directly; Retrofit requires the base URL's trailing slash.
        val apiInterface = Retrofit.Builder()
            .baseUrl("https://edu-portal.example/")
            .addConverterFactory(get<GsonConverterFactory>())
            .client(get<OkHttpClient>())
            .build()
            .create(ApiInterface::class.java)

        TenthClassRepository(apiInterface)
    }



}
