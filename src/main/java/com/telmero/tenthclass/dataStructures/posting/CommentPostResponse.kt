/*
 * A comment post reply with one note that may be null.
 */
package com.telmero.tenthclass.dataStructures.posting

data class CommentPostResponse(val note: String?)
