/*
 * Runs Facebook sign-in and passes the profile to the app's social-login backend, exposing
 * progress through `state` and the backend reply through `facebookLoginLiveData`. Creating the
 * view model registers a Facebook callback on `callbackManager`. A successful login starts a Graph
 * "me" request, and `getFacebookData` turns its JSON into a bundle and calls `socialLogin`.
 * `socialLogin` calls the remote repository on the IO dispatcher and posts LOADING, then DONE or
 * ERROR, with the body posted on success. Cancel and error paths only show a toast and post DONE.
 */
package com.telmero.tenthclass.fragments.accountnew

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.api.RetrofitLiveData
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.data.TenthClassRepository
import com.telmero.tenthclass.dataStructures.SocialResponse
import com.telmero.tenthclass.dataStructures.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

class AccountNewViewModel(private val prefRepository: Repository, private val remoteRepository: TenthClassRepository,val app: Application) : ViewModel() {
    /**
     * Written only through `setSate`, which uses `postValue`, so any thread may update it; values
     * posted in quick succession can be merged so observers see only the last.
     */
    private val _state = MutableLiveData<RequestState>() // it is for loading data
    private val _facebookLoginLiveData = MutableLiveData<SocialResponse>() // result of the social login request
    val facebookLoginLiveData: LiveData<SocialResponse> = _facebookLoginLiveData
    val state: LiveData<RequestState> = _state// it can be used by the view to show loading, no result etc
    /**
     * Login results handed to this manager reach the callback registered in `loginManager`, so the
     * view must use this same instance.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    init {
        loginManager()
    }

    private fun loginManager(){
        viewModelScope.launch(Dispatchers.IO) {
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val request = GraphRequest.newMeRequest( loginResult.accessToken
                    ) { `object`, _ -> getFacebookData(`object`) }
                    val parameters = Bundle()
                    // Asks the Graph API for these profile fields; the parser below reads id,
                    // first_name, last_name and email.
                    parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    Toast.makeText(app,"Request Canceled",Toast.LENGTH_SHORT).show()
                    setSate(RequestState.DONE)
                }

                override fun onError(exception: FacebookException) {
                    Log.d("TAG","error is $exception")
                    Toast.makeText(app,"Something went wrong",Toast.LENGTH_SHORT).show()
                    setSate(RequestState.DONE)
                }
            })
        }
    }

     /**
      * Returns the bundle only so a caller can reuse it; the login itself is started inside via
      * `socialLogin`. A null object, a missing "id" or a JSONException logs and returns null
      * without touching `state`.
      */
     fun getFacebookData(`object`: JSONObject?): Bundle? {
        try {
            if (`object` != null) {
                val bundle = Bundle()
                val id = `object`.getString("id")
                val profile_pic = try {
                    // Builds the large profile picture address from the Facebook id; a
                    // MalformedURLException aborts the whole parse with null before any login is
                    // attempted.
                    URL("https://graph.facebook.com/$id/picture?type=large").toString()
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
                bundle.putString("profile_pic", profile_pic)
                bundle.putString("idFacebook", id)
                var firstName = ""
                var lastName = ""
                // Only first_name is checked, yet last_name is read too; if it is absent,
                // getString throws and the catch below returns null.
                if (`object`.has("first_name")) {
                    firstName = `object`.getString("first_name")
                    lastName = `object`.getString("last_name")
                    bundle.putString(
                        "first_name",
                        `object`.getString("first_name") + " " + `object`.getString("last_name")
                    )
                }
                var email = ""
                if (`object`.has("email")) {
                    email = `object`.getString("email")
                    bundle.putString("email", `object`.getString("email"))
                }

                var userId = ""
                if (email.isEmpty()){
                    userId = `object`.getString("first_name")+""+`object`.getString("last_name")+"@facebook.com"
                    // The constants 2 and 1 are passed as sourceId and memberTypeId for every
                    // Facebook login.
                    socialLogin(firstName,lastName,userId,profile_pic,2,1)
                }
                else{
                    socialLogin(firstName,lastName,email,profile_pic,2,1)
                }



                return bundle
            }
            Log.d("Error", "Error parsing JSON")
        } catch (e: JSONException) {
            Log.d("Error", "Error parsing JSON")
        }
        return null
    }

    fun socialLogin(firstName:String, lastName:String, email:String, profileImageUrl:String,
                    sourceId:Int, memberTypeId:Int){
        viewModelScope.launch(Dispatchers.IO) {
            // State order on a failed HTTP reply is LOADING, DONE, ERROR; on success it is
            // LOADING, DONE, and the body is posted, which may be null.
            setSate(RequestState.LOADING)
            val response = try {
                remoteRepository.socialLogin(firstName,lastName,email,profileImageUrl,sourceId,memberTypeId)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(app,"Something went wrong",Toast.LENGTH_SHORT).show()
                }
                setSate(RequestState.ERROR)
                return@launch
            }
            setSate(RequestState.DONE)
            if(response.isSuccessful)
                _facebookLoginLiveData.postValue(response.body())
            else{
                // a Toast needs a Looper thread
                withContext(Dispatchers.Main) {
                    // Shows the raw error body text; `string()` consumes that body, so it can be
                    // read only once.
                    Toast.makeText(app,response.errorBody()?.string(),Toast.LENGTH_SHORT).show()
                }
                setSate(RequestState.ERROR)
            }
        }
    }

    @Deprecated("Deprecatd method because of Social Login System")
    fun signUp(name:String,mobile_number:String,membertype:Int)= remoteRepository.signupNew(name,mobile_number,membertype,prefRepository.getDeviceToken() ?: "")

    @Deprecated("Deprecatd method because of Social Login System")
    fun logIn(mobile_number: String) = remoteRepository.loginNew(mobile_number)


    @Deprecated("Deprecatd method because of Social Login System")
    fun verify(mobile_number: String, code: Int) = remoteRepository.verifyNew(mobile_number, code)

    /**
     * Persists the user through the preference repository; the caller decides when, usually after
     * a successful login reply.
     */
    fun saveUser(user: User) {
        prefRepository.saveUser(user)
    }


    fun setSate(state: RequestState) {
        _state.postValue(state)
    }

}
