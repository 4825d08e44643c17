/*
 * Starts Koin when the application is created, giving it the application context and the
 * view-model and repository modules, so injected classes can be resolved from then on. It also
 * hands out one Google Analytics tracker, created on the first request and reused after that.
 */
package com.telmero.tenthclass

import androidx.multidex.MultiDexApplication
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.telmero.tenthclass.di.repositoryModule
import com.telmero.tenthclass.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AnalyticsApp : MultiDexApplication() {
    private var tracker: Tracker? = null

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@AnalyticsApp)
            modules(viewModelModule, repositoryModule)
        }
    }

    @Synchronized
    fun getDefaultTracker(): Tracker {
        // Synchronized so that two first callers cannot each create a tracker; every later call
        // returns the cached one.
        return tracker ?: GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID).also { tracker = it }
    }

    companion object {
        private const val TRACKING_ID = "tenthclass-app"

        /** Counts the news pages left; NewsDetailPage shows an interstitial every third time. */
        @JvmField
        var count = 0
    }
}
