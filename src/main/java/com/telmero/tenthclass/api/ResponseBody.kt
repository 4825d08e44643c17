package com.telmero.tenthclass.api

/** One answer of a request: the parsed body, or the error when there is none. */
data class ResponseBody<T>(val body: T?, val error: ResponseError?)
