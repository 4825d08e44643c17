package com.telmero.tenthclass.dataStructures

/** The body of a sign-up request. */
data class SignUpModel(
    val fullName: String,
    val email: String,
    val gender: Int,
    val password: String,
    val phone: String,
    val cityId: Int,
    val profileImage: String,
    val language: Int,
    val deviceToken: String
)
