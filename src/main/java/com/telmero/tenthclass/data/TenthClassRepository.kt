/*
 * Wraps the account endpoints of ApiInterface: social login, email login, password recovery,
 * sign-up, profile update, and a mobile-number signup, login and verify flow. socialLogin suspends
 * and returns the raw Retrofit Response. The other methods build a Call and return it wrapped in
 * RetrofitLiveData. updateProfile alone prepares multipart request parts before calling the API.
 */
package com.telmero.tenthclass.data

import com.telmero.tenthclass.api.RetrofitLiveData
import com.telmero.tenthclass.dataStructures.SignUpModel
import com.telmero.tenthclass.dataStructures.SocialResponse
import com.telmero.tenthclass.dataStructures.SubscribeResponse
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.retrofit.ApiInterface

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class TenthClassRepository(private val apiService: ApiInterface) {
    /**
     * The caller gets the Response itself, so it must check success and body. A fixed 82 is sent
     * after memberTypeId.
     */
    suspend fun socialLogin(
        firstName: String,
        lastName: String,
        email: String,
        profileImageUrl: String,
        sourceId: Int,
        memberTypeId: Int,
    ):
            Response<SocialResponse> {
        return apiService.socialLogin(
            firstName, lastName, email,
            profileImageUrl, sourceId,
            memberTypeId, 82
        )
    }

    /**
     * When no token is supplied, an empty string is sent as the device token.
     */
    fun login(
        email: String,
        password: String,
        deviceToken: String = ""
    ): RetrofitLiveData<User> {
        val call = apiService.logInUser(email, password, deviceToken)
        return RetrofitLiveData(call)
    }

    fun recoverPassword(
        email: String
    ): RetrofitLiveData<SubscribeResponse> {
        val call = apiService.recoverPassword(email)
        return RetrofitLiveData(call)
    }

    /**
     * The content type goes as the first argument next to the model and defaults to
     * "application/json".
     */
    fun signUp(
        signUpOptions: SignUpModel,
        contentType: String = "application/json"
    ): RetrofitLiveData<User> {
        val call = apiService.signUpUser(
            contentType, signUpOptions
        )
        return RetrofitLiveData(call)
    }

    fun updateProfile(
        userId: Int,
        fullName: String,
        phone: String,
        cityId: Int,
        profileImage: File?
    ): RetrofitLiveData<User> {
        // Each text value becomes its own form-encoded part. The image part stays null when no
        // file is given and is passed as null.
        var imagePart: MultipartBody.Part? = null
        val USER_ID_BODY = RequestBody.create(MultipartBody.FORM, userId.toString())
        val FULL_NAME_BODY = RequestBody.create(MultipartBody.FORM, fullName)
        val MOBILE_BODY = RequestBody.create(MultipartBody.FORM, phone)
        val CITY_ID_BODY = RequestBody.create(MultipartBody.FORM, cityId.toString())
        if (profileImage != null) {
            val requestBody: RequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                profileImage
            )
            // The file is sent under the field "ProfileImage" with its own file name.
            imagePart = MultipartBody.Part.createFormData(
                "ProfileImage", profileImage.name, requestBody
            )
        }
        // The phone part comes before the name part here. Keep this order matched to
        // updateUserProfile's parameters when editing.
        val call = apiService.updateUserProfile(
            USER_ID_BODY,
            MOBILE_BODY, FULL_NAME_BODY,
            CITY_ID_BODY, imagePart
        )
        return RetrofitLiveData(call)
    }

    /**
     * The number and member type are passed as given, and the device token has no default here.
     */
    fun signupNew(
        name:String,
        mobielNo:String,
        membertypeid:Int,
        deviceToken: String
    ): RetrofitLiveData<User> {
        val call = apiService.signupNew(name, mobielNo, membertypeid, deviceToken)
        return RetrofitLiveData(call)
    }
    fun loginNew(
        mobielNo:String
    ):RetrofitLiveData<User> {
        val call = apiService.loginNew(mobielNo)
        return RetrofitLiveData(call)
    }
    fun verifyNew(
        mobielNo:String,
        code:Int
    ):RetrofitLiveData<User>{
        // The code is sent as an Int together with the same mobile number used in loginNew or
        // signupNew.
        val call = apiService.verifyNew(mobielNo,code)
        return RetrofitLiveData(call)
    }
}
