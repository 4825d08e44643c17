/*
 * Reads and writes lecture selections through the Room dao. Reads return LiveData, which Room
 * fills off the main thread. Inserts go to one shared single-thread executor, so they run in call
 * order. Each getInstance call builds a new repository, but all of them share the same database
 * and executor.
 */
package com.telmero.tenthclass.roomDb

import android.content.Context
import androidx.lifecycle.LiveData
import java.util.concurrent.Executors

/**
 * The lecture selections kept in Room. Inserts run off the main thread.
 */
class DbRepository private constructor(context: Context) {

    private val dao: LectureSelectionDao = AppDatabase.getDatabase(context).lectureSelectionDao()

    fun getAllSelections(): LiveData<List<LectureSelectionTableDM>> = dao.getAllSelections()

    fun insert(selection: LectureSelectionTableDM) {
        executor.execute { dao.insert(selection) }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun getInstance(context: Context): DbRepository = DbRepository(context)
    }
}
