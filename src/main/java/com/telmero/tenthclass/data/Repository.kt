/*
 * Keeps the app's local user data and its quiz and comment API calls behind one object. The
 * signed-in User is stored as JSON in a private SharedPreferences file, and its profile fields are
 * copied into TinyDB. City and phone-code lists are parsed with Gson from bundled raw resources.
 * Each network method builds a call from BrainUpApis and hands it back wrapped in
 * RetrofitLiveData. Callers reach the shared instance through getInstance.
 */
package com.telmero.tenthclass.data

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.telmero.tenthclass.R
import com.telmero.tenthclass.api.BrainUpApis
import com.telmero.tenthclass.api.RetrofitLiveData
import com.telmero.tenthclass.api.WebService
import com.telmero.tenthclass.dataStructures.City
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.dataStructures.posting.Dummy
import com.telmero.tenthclass.dataStructures.posting.ComentLikeResponse
import com.telmero.tenthclass.dataStructures.posting.SubjectCommentsResponse
import com.telmero.tenthclass.dataStructures.posting.TestCategoriesResponse
import com.telmero.tenthclass.onlinePrepration.test.ChaptersResponse
import com.telmero.tenthclass.onlinePrepration.test.QuestionsListResponse
import com.telmero.tenthclass.onlinePrepration.test.QuizDetailsResponse
import com.telmero.tenthclass.onlinePrepration.test.ResultSaveResponse
import com.telmero.tenthclass.onlinePrepration.test.TopScoresResponse
import com.telmero.tenthclass.utils.Constants
import com.telmero.tenthclass.utils.Helpers
import com.telmero.tenthclass.utils.TinyDB
import com.evreren.studyabroad.model.MobileCodes

class Repository(val context: Context) {
    private val apiService: BrainUpApis = WebService.getBrainUpApi()
    /**
     * deleteUserFromPref opens this same file by name, and the key "onlinetestsquizzes_User" holds
     * the whole serialized User.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(
        "telmero.evreren.com.onlinetestsquizzes",
        Context.MODE_PRIVATE
    )

    fun saveUser(user: User) {
        // The User is stored as one Gson string, and getUser parses that same string back.
        val userStr: String = Gson().toJson(user)
        prefs.edit().putString("onlinetestsquizzes_User", userStr).apply()
        // The member's values that the screens read from TinyDB, and the profile screen's city list (prompt first).
        val tinyDB = TinyDB.getInstance(context)
        // memberID is saved as text, and null name, email or image values are saved as "" so
        // readers of these keys never get null.
        tinyDB.putString(Constants.idUser, user.profile.memberID.toString())
        tinyDB.putString(Constants.nameOfUser, user.profile.fullName ?: "")
        tinyDB.putString(Constants.userEmail, user.profile.email ?: "")
        tinyDB.putInt(Constants.cityID, user.profile.cityId)
        tinyDB.putString(Constants.userimage, user.profile.profileImage ?: "")
        // Index 0 is the prompt with id 0, and the cities follow in file order. With three cities
        // the list has four entries, and position 2 is the second city. The raw resource is read
        // and parsed again on every save.
        tinyDB.putListObject(Constants.cityList,
            listOf(Dummy(0, "Which City you Live In?")) + getCities().map { Dummy(it.id, it.title) })
    }

    fun getUser(): User? {
        var user: User? = null
        val gson = Gson()
        val userString: String? = prefs.getString("onlinetestsquizzes_User", null)
        // If nothing was saved, the string is null and Gson returns null. Any parse exception is
        // swallowed. Callers therefore get null both for "no user" and for unreadable data.
        try {
           user = gson.fromJson(userString, User::class.java)
        } catch (e: java.lang.Exception) {
        }
        return user
    }

    /**
     * Only the stored User JSON is removed. The TinyDB values written by saveUser stay in place.
     */
    fun deleteUserFromPref() {
        context.getSharedPreferences(
            "telmero.evreren.com.onlinetestsquizzes",
            Context.MODE_PRIVATE
        ).edit().remove("onlinetestsquizzes_User").apply()
    }

    fun getCities(): List<City> {
        val json =
            Helpers.FileHelper.getTextFromResources(
                context,
                R.raw.cities)
        // A parse error is not caught here, so it reaches the caller, saveUser included.
        return Gson().fromJson(json, Array<City>::class.java).asList()
    }

    fun getDeviceToken():String?{
        // A missing key yields "" rather than null, and nothing in this class writes
        // "device_token".
        return prefs.getString("device_token","")
    }

    /**
     * Each call to a network method builds a new Call and a new wrapper. Nothing is cached or
     * shared between calls.
     */
    fun getQuizCategories(): RetrofitLiveData<TestCategoriesResponse> {
        val call = apiService.getTestCategories()
        return RetrofitLiveData(call)
    }

    fun getChaptersBySubjectId(subId: Int): RetrofitLiveData<ChaptersResponse> {
        val call = apiService.getChaptersBySubId(subId)
        return RetrofitLiveData(call)
    }

    fun postLike(memberId: Int, commentId: Int, isChild: Int): RetrofitLiveData<ComentLikeResponse> {
        val call = apiService.postLike(memberId, commentId, isChild)
        return RetrofitLiveData(call)
    }

    fun getCommentDetailsById(commentId: Int): RetrofitLiveData<SubjectCommentsResponse> {
        val call =
            apiService.getCommentDetailById(commentId)
        return RetrofitLiveData(call)
    }

    fun getTopScores(testUrl: String): RetrofitLiveData<TopScoresResponse> {
        // Only testUrl varies here; the three leading arguments are always -1.
        val call =
            apiService.getTopScores(-1, -1, -1, testUrl)
        return RetrofitLiveData(call)
    }

    fun getQuizDetails(testUrl: String): RetrofitLiveData<QuizDetailsResponse> {
        val call =
            apiService.getQuizDetails(testUrl)
        return RetrofitLiveData(call)
    }

    /**
     * chapterId is passed on as a String, unchanged, while subjectId stays an Int.
     */
    fun getQuestionsBySubjectId(
        subjectId: Int,
        chapterId: String,
        totalQuestions: Int
    ): RetrofitLiveData<QuestionsListResponse> {
        val call =
            apiService.getQuestionsBySubjectId(subjectId, chapterId, totalQuestions)
        return RetrofitLiveData(call)
    }

    fun getQuestionsByUrl(testUrl: String, top: Int): RetrofitLiveData<QuestionsListResponse> {
        val call =
            apiService.getQuestionsByCategoryUrl(testUrl, top)
        return RetrofitLiveData(call)
    }

    fun getShortQuestions(
        subjectId: Int,
        chapterId: String,
        totalQuestions: Int
    ): RetrofitLiveData<QuestionsListResponse> {
        val call =
            apiService.getShortQuestions(subjectId, chapterId, totalQuestions)
        return RetrofitLiveData(call)
    }

    fun getLongQuestions(
        subjectId: Int,
        chapterId: String,
        totalQuestions: Int
    ): RetrofitLiveData<QuestionsListResponse> {
        val call =
            apiService.getLongQuestions(subjectId, chapterId, totalQuestions)
        return RetrofitLiveData(call)
    }

    fun saveResultOnline(
        memberId: Int,
        testTitle: String,
        questionsIds: String,
        answersAttempted: String,
        answersIds: String,
        min: Long,
        sec: Long,
        testUrl: String
    ): RetrofitLiveData<ResultSaveResponse> {
        // min and sec go as separate values, followed by testUrl and a fixed 82.
        val call = apiService.saveTest(
            memberId, testTitle, questionsIds, answersAttempted, answersIds, min,
            sec, testUrl, 82
        )
        return RetrofitLiveData(call)
    }

    fun getCodes(): List<MobileCodes> {
        val json = Helpers.FileHelper.getTextFromResources(
            context,
            R.raw.phonecode
        )
        // Parsed the same way as getCities, and a malformed resource fails the same way.
        return Gson().fromJson(json, Array<MobileCodes>::class.java).asList()
    }

    companion object {
        private lateinit var sInstance: Repository

        @JvmStatic
        fun getInstance(context: Context): Repository {
            // The instance is created on the first call with that call's context. Later calls get
            // the same object whatever context they pass.
            if (!::sInstance.isInitialized) {
                sInstance = Repository(context)
            }
            return sInstance
        }
    }

}
