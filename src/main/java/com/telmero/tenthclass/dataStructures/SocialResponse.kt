package com.telmero.tenthclass.dataStructures

/** The account server's answer to a Facebook or Gmail login. */
data class SocialResponse(
    val message: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val photo: String,
    val userId: Int,
    val sourceID: Int,
    val membertypeID: Int
)
