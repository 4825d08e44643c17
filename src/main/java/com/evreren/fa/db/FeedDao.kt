package com.evreren.fa.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmero.tenthclass.dataStructures.posting.Feed

@Dao
interface FeedDao {
    @Query("select * from note_table order by update_time DESC")
    fun getAll(): androidx.paging.DataSource.Factory<Int, Feed>

    @Query("Delete from note_table where update_time <=:minUpdateTime and update_time >=:maxUpdateTime  ")
    fun deleteRange(minUpdateTime:Int,maxUpdateTime:Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(posts: List<Feed>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feed: Feed)

    @Query("DELETE FROM note_table")
    fun deleteAllNotes()

    // Replaces the stored range covered by this page; the range is left open at either end for the first or last page.
    fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll: Boolean) {
        // Throws NoSuchElementException on an empty list unless both flags are true, since first()
        // and last() are then evaluated.
        deleteRange(if (isFirstPage) Int.MAX_VALUE else feeds.first().ID, if (hasLoadedAll) 0 else feeds.last().ID)
        // Inserting after the delete keeps the new rows from being removed by it.
        insertAll(feeds)
    }
}
