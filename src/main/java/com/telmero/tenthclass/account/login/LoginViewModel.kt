/*
 * Holds the request state of the login screens as LiveData that views observe, and forwards
 * password recovery to the repository, returning the repository's LiveData.
 */
package com.telmero.tenthclass.account.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.api.ResponseBody
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.data.TenthClassRepository
import com.telmero.tenthclass.dataStructures.SubscribeResponse

class LoginViewModel(
    private val prefRepository: Repository,
    private val repository: TenthClassRepository
) : ViewModel() {

    private val _state = MutableLiveData<RequestState>()
    val state: LiveData<RequestState> get() = _state

    fun recoverPassword(email: String): LiveData<ResponseBody<SubscribeResponse>> = repository.recoverPassword(email)

    fun setSate(state: RequestState) {
        // postValue lets this be called from any thread; observers receive the value on the main
        // thread.
        _state.postValue(state)
    }
}
