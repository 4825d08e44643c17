package com.telmero.tenthclass.dataStructures

/** The stored profile of a user. */
data class Profile(
    val email: String?,
    val cityId: Int,
    val phoneNumber: String?,
    val profileImage: String?,
    val dateOfBirth: String?,
    val fullName: String?,
    val memberID: Int,
    val cityName: String?,
    val thumbImage: String?,
    val deviceToken: String?,
    val gender: Int,
    val isVerified: Int,
    val sourceID: Int,
    val membertypeID: Int
)
