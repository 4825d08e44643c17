package com.telmero.tenthclass.dataStructures

/** The account server's answer to a password recovery request. */
data class SubscribeResponse(val note: String?)
