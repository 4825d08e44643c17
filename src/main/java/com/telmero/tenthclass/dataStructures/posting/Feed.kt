package com.telmero.tenthclass.dataStructures.posting

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One dashboard feed item. Its ID is the item's update time, the column FeedDao orders and
 * deletes by; [type] picks the row (see DashboardAdapter).
 */
@Entity(tableName = "note_table")
data class Feed(
    @PrimaryKey
    @ColumnInfo(name = "update_time")
    @SerializedName("update_time")
    var ID: Int,
    var type: Int,
    var dated: String?,
    var likeCount: Int,
    @Embedded
    var content: FeedContent
)
