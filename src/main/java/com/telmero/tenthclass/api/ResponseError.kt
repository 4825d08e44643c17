package com.telmero.tenthclass.api

/** A failed request: the HTTP code (0 when no answer came) and its message. */
data class ResponseError(val code: Int, val message: String)
