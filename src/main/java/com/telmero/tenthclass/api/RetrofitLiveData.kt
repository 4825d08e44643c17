package com.telmero.tenthclass.api

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends [call] once, when the first observer becomes active, and posts its answer as a
 * [ResponseBody]: the body on success, otherwise a [ResponseError].
 */
class RetrofitLiveData<T>(private val call: Call<T>) : LiveData<ResponseBody<T>>(), Callback<T> {

    override fun onActive() {
        super.onActive()
        if (!call.isExecuted) call.enqueue(this)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            postValue(ResponseBody(response.body(), null))
        } else {
            val text = response.errorBody()?.string()
            postValue(ResponseBody(null, ResponseError(response.code(), if (text.isNullOrEmpty()) response.message() else text)))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        postValue(ResponseBody(null, ResponseError(0, t.message ?: t.toString())))
    }
}
