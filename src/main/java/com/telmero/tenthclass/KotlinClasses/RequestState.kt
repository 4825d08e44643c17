package com.telmero.tenthclass.KotlinClasses

/** Loading look of a screen: a request is running, has ended, or has failed. */
enum class RequestState {
    LOADING,
    DONE,
    ERROR
}
