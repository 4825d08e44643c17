/*
 * Room database "tenthclass.db" holding feed entries and lecture selections. There is one shared
 * instance per process. The volatile field is read outside the lock, and the synchronized block
 * checks it again, so two threads cannot build two databases. It is at version 1, with no
 * migrations given.
 */
package com.telmero.tenthclass.roomDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evreren.fa.db.FeedDao
import com.telmero.tenthclass.dataStructures.posting.Feed

@Database(entities = [Feed::class, LectureSelectionTableDM::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun feedDao(): FeedDao

    abstract fun lectureSelectionDao(): LectureSelectionDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "tenthclass.db")
                .build().also { instance = it }
        }
    }
}
