/*
 * Room dao for lecture_selection: a plain insert, and all rows as LiveData ordered by id, which
 * emits again when the table changes.
 */
package com.telmero.tenthclass.roomDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LectureSelectionDao {
    @Insert
    fun insert(selection: LectureSelectionTableDM)

    @Query("SELECT * FROM lecture_selection ORDER BY id")
    fun getAllSelections(): LiveData<List<LectureSelectionTableDM>>
}
