/*
 * A like reply holding a message text and a like count.
 */
package com.telmero.tenthclass.dataStructures.posting

data class ComentLikeResponse(val message: String, val likeCount: Int)
