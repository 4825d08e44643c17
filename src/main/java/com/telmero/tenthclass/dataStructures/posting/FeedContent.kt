package com.telmero.tenthclass.dataStructures.posting

/** What a feed item shows: the post (or member) and who made it. */
data class FeedContent(
    var commentId: Int,
    var text: String?,
    var youtubeLink: String?,
    var fileUrl: String?,
    var fileType: Int,
    var memberId: Int,
    var memberName: String?,
    var memberImage: String?,
    var memberCity: String?
)
