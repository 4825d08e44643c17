/*
 * Declares the Retrofit endpoints for accounts and subjects. socialLogin is a suspend function
 * returning a Response, so it is called from a coroutine. Every other call returns a Call that the
 * caller enqueues or executes. Most post form-encoded fields. signUpUser sends its model as the
 * request body through the configured converter, and updateUserProfile is multipart.
 */
package com.telmero.tenthclass.retrofit

import com.telmero.tenthclass.dataStructures.SignUpModel
import com.telmero.tenthclass.dataStructures.SocialResponse
import com.telmero.tenthclass.dataStructures.SubjectsDM
import com.telmero.tenthclass.dataStructures.SubscribeResponse
import com.telmero.tenthclass.dataStructures.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The account and subject calls of the portal's web API. */
interface ApiInterface {

    @FormUrlEncoded
    @POST("api/Account/SocialLogin")
    suspend fun socialLogin(
        @Field("FirstName") firstName: String,
        @Field("LastName") lastName: String,
        @Field("Email") email: String,
        @Field("ProfileImage") profileImageUrl: String,
        @Field("SourceId") sourceId: Int,
        @Field("MemberTypeId") memberTypeId: Int,
        @Field("LanguageId") languageId: Int
    ): Response<SocialResponse>

    @FormUrlEncoded
    @POST("api/Account/Login")
    fun logInUser(
        @Field("Email") email: String,
        @Field("Password") password: String,
        @Field("DeviceToken") deviceToken: String
    ): Call<User>

    @FormUrlEncoded
    @POST("api/Account/RecoverPassword")
    fun recoverPassword(@Field("Email") email: String): Call<SubscribeResponse>

    /**
     * The Content-Type header is given by the caller on each call rather than fixed here.
     */
    @POST("api/Account/SignUp")
    fun signUpUser(
        @Header("Content-Type") contentType: String,
        @Body signUpModel: SignUpModel
    ): Call<User>

    /**
     * The image part is nullable, and Retrofit leaves out a null part, so the profile can be
     * updated without a new picture.
     */
    @Multipart
    @POST("api/Account/UpdateProfile")
    fun updateUserProfile(
        @Part("UserId") userId: RequestBody,
        @Part("Phone") phone: RequestBody,
        @Part("FullName") fullName: RequestBody,
        @Part("CityId") cityId: RequestBody,
        @Part image: MultipartBody.Part?
    ): Call<User>

    @FormUrlEncoded
    @POST("api/Account/SignupNew")
    fun signupNew(
        @Field("Name") name: String,
        @Field("MobileNo") mobileNo: String,
        @Field("MemberTypeId") memberTypeId: Int,
        @Field("DeviceToken") deviceToken: String
    ): Call<User>

    @FormUrlEncoded
    @POST("api/Account/LoginNew")
    fun loginNew(@Field("MobileNo") mobileNo: String): Call<User>

    /**
     * The code is an Int field, so the typed digits are sent as a number: "0451" goes as 451.
     */
    @FormUrlEncoded
    @POST("api/Account/VerifyNew")
    fun verifyNew(
        @Field("MobileNo") mobileNo: String,
        @Field("Code") code: Int
    ): Call<User>

    /**
     * Sent as query parameters, for example ?classId=10&boardId=2&medium=English.
     */
    @GET("api/Subjects/GetSubjectByClassIdBoardId")
    fun getSubjectByClassIdBoardId(
        @Query("classId") classId: String,
        @Query("boardId") boardId: String,
        @Query("medium") medium: String
    ): Call<SubjectsDM>
}
