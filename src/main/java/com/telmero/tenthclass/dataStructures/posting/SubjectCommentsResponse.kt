package com.telmero.tenthclass.dataStructures.posting

/** A post and the replies to it. */
data class SubjectCommentsResponse(val comment: Feed, val replies: List<Feed>)
