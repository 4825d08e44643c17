/*
 * Holds the sign-up form's city list and request state as LiveData, and passes registration to
 * TenthClassRepository and user saving and device token reads to the preference Repository. The
 * city list is built once, at construction.
 */
package com.evreren.ilamkidunya.css.ui.account.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.api.RetrofitLiveData
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.data.TenthClassRepository
import com.telmero.tenthclass.dataStructures.City
import com.telmero.tenthclass.dataStructures.SignUpModel
import com.telmero.tenthclass.dataStructures.User

@Deprecated("This class has been Deprecated. Now use AccountNewViewModel")
class SignUpViewModel(
    private val prefRepository: Repository,
    private val repository: TenthClassRepository
) : ViewModel() {

    private val _cities = MutableLiveData<List<City>>()
    val cities: LiveData<List<City>> get() = _cities
    private val _state = MutableLiveData<RequestState>()
    val state: LiveData<RequestState> get() = _state

    /**
     * The prompt entry with id 0 goes in first, so stored cities start at index 1.
     */
    init {
        val cities = ArrayList<City>()
        cities.add(City(0, "", "Select A City"))
        cities.addAll(prefRepository.getCities())
        _cities.value = cities
    }

    fun registerNewUser(signUpOptions: SignUpModel): RetrofitLiveData<User> = repository.signUp(signUpOptions)

    fun saveUser(user: User) = prefRepository.saveUser(user)

    val deviceToken: String? get() = prefRepository.getDeviceToken()

    /**
     * postValue lets any thread set the state, but values posted in quick succession may reach
     * observers only as the last one.
     */
    fun setSate(state: RequestState) {
        _state.postValue(state)
    }
}
