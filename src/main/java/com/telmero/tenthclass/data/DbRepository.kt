package com.telmero.tenthclass.data

import android.app.Application
import androidx.paging.DataSource
import com.telmero.tenthclass.dataStructures.posting.Feed
import com.telmero.tenthclass.roomDb.AppDatabase
import java.util.concurrent.Executors

/** The stored feed: paged reads for the list, page writes off the main thread. */
class DbRepository private constructor(app: Application) {

    private val database = AppDatabase.getDatabase(app)
    private val feedDao = database.feedDao()
    private val writer = Executors.newSingleThreadExecutor()

    fun getPagedFeedList(): DataSource.Factory<Int, Feed> = feedDao.getAll()

    /** Replaces the stored rows of this page's range with the page, in one transaction. */
    fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll: Boolean) {
        writer.execute {
            database.runInTransaction { feedDao.updateFeed(feeds, isFirstPage, hasLoadedAll) }
        }
    }

    companion object {
        private var sInstance: DbRepository? = null

        @JvmStatic
        fun getInstance(app: Application): DbRepository = synchronized(this) {
            sInstance ?: DbRepository(app).also { sInstance = it }
        }
    }
}
