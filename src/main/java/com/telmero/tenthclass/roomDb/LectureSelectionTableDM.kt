package com.telmero.tenthclass.roomDb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One lecture the user opened: class, subject, chapter and lecture ids.
 */
@Entity(tableName = "lecture_selection")
class LectureSelectionTableDM {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var classId: String? = null
    var subId: String? = null
    var chapterId: String? = null
    var lectureId: String? = null

    override fun toString(): String =
        "LectureSelection(id=$id, classId=$classId, subId=$subId, chapterId=$chapterId, lectureId=$lectureId)"
}
