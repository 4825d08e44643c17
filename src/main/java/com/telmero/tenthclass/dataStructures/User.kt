package com.telmero.tenthclass.dataStructures

/** A user as the account server answers it: its message, a success flag and the profile. */
data class User(
    val message: String,
    val status: Boolean,
    val profile: Profile
)
