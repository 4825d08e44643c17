/*
 * Declares the Retrofit endpoints of the feed and quiz servers as one interface. Paths are
 * relative, so the base URL the service is built with decides which server a call reaches, and
 * WebService builds this interface twice. Every method returns an unsent Call, which the caller
 * enqueues or wraps in RetrofitLiveData to send once. Data goes out four ways: a converted JSON
 * body for the feed page, multipart parts for comments, form fields for likes and saved tests, and
 * query parameters for the GET calls.
 */
package com.telmero.tenthclass.api

import com.telmero.tenthclass.dataStructures.posting.ComentLikeResponse
import com.telmero.tenthclass.dataStructures.posting.CommentPostResponse
import com.telmero.tenthclass.dataStructures.posting.DashboardItemsResponse
import com.telmero.tenthclass.dataStructures.posting.PageOption
import com.telmero.tenthclass.dataStructures.posting.SubjectCommentsResponse
import com.telmero.tenthclass.dataStructures.posting.TestCategoriesResponse
import com.telmero.tenthclass.onlinePrepration.test.ChaptersResponse
import com.telmero.tenthclass.onlinePrepration.test.QuestionsListResponse
import com.telmero.tenthclass.onlinePrepration.test.QuizDetailsResponse
import com.telmero.tenthclass.onlinePrepration.test.ResultSaveResponse
import com.telmero.tenthclass.onlinePrepration.test.TopScoresResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** Dashboard feed, posting and online quiz calls. */
interface BrainUpApis {

    /**
     * The caller supplies Content-Type as a header, and the PageOption body is serialised by the
     * converter the service was built with.
     */
    @POST("api/Feed/GetFeed")
    fun getFeed(@Header("Content-Type") contentType: String, @Body option: PageOption): Call<DashboardItemsResponse>

    /**
     * The unnamed file part must be a MultipartBody.Part that carries its own name. Retrofit skips
     * a null part, so a comment without an attachment still sends the other nine parts.
     */
    @Multipart
    @POST("api/Feed/PostComment")
    fun postComment(
        @Part("CategoryID") categoryId: RequestBody,
        @Part("Description") desc: RequestBody,
        @Part("Name") name: RequestBody,
        @Part("Email") email: RequestBody,
        @Part("YoutubeLink") youtube: RequestBody,
        @Part("CommentID") commentId: RequestBody,
        @Part file: MultipartBody.Part?,
        @Part("FileType") fileType: RequestBody,
        @Part("PostID") postId: RequestBody,
        @Part("MemberID") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * Form-encoded, so the three Ints go out as the memberId, commentId and isChild fields;
     * isChild is sent as a number.
     */
    @FormUrlEncoded
    @POST("api/Feed/PostLike")
    fun postLike(
        @Field("memberId") memberId: Int,
        @Field("commentId") commentId: Int,
        @Field("isChild") isChild: Int
    ): Call<ComentLikeResponse>

    @GET("api/Feed/GetCommentDetailById")
    fun getCommentDetailById(@Query("commentId") commentId: Int): Call<SubjectCommentsResponse>

    @GET("api/Quiz/GetTestCategories")
    fun getTestCategories(): Call<TestCategoriesResponse>

    @GET("api/Quiz/GetChaptersBySubjectId")
    fun getChaptersBySubId(@Query("subjectId") subjectId: Int): Call<ChaptersResponse>

    @GET("api/Quiz/GetTopScores")
    fun getTopScores(
        @Query("classId") classId: Int,
        @Query("subjectId") subjectId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("testUrl") testUrl: String
    ): Call<TopScoresResponse>

    @GET("api/Quiz/GetQuizDetails")
    fun getQuizDetails(@Query("testUrl") testUrl: String): Call<QuizDetailsResponse>

    /**
     * chapterId is a String here but an Int in getTopScores; the three question calls send
     * whatever text the caller passes.
     */
    @GET("api/Quiz/GetQuestionsBySubjectId")
    fun getQuestionsBySubjectId(
        @Query("subjectId") subjectId: Int,
        @Query("chapterId") chapterId: String,
        @Query("total") total: Int
    ): Call<QuestionsListResponse>

    @GET("api/Quiz/GetQuestionsByUrl")
    fun getQuestionsByCategoryUrl(@Query("testUrl") testUrl: String, @Query("top") top: Int): Call<QuestionsListResponse>

    @GET("api/Quiz/GetShortQuestions")
    fun getShortQuestions(
        @Query("subjectId") subjectId: Int,
        @Query("chapterId") chapterId: String,
        @Query("total") total: Int
    ): Call<QuestionsListResponse>

    @GET("api/Quiz/GetLongQuestions")
    fun getLongQuestions(
        @Query("subjectId") subjectId: Int,
        @Query("chapterId") chapterId: String,
        @Query("total") total: Int
    ): Call<QuestionsListResponse>

    /**
     * questionIds, attempted and answerIds each travel as a single string, so the caller builds
     * their text; the time is sent as two fields, min and sec.
     */
    @FormUrlEncoded
    @POST("api/Quiz/SaveTest")
    fun saveTest(
        @Field("memberId") memberId: Int,
        @Field("title") title: String,
        @Field("questionIds") questionIds: String,
        @Field("attempted") attempted: String,
        @Field("answerIds") answerIds: String,
        @Field("min") min: Long,
        @Field("sec") sec: Long,
        @Field("testUrl") testUrl: String,
        @Field("categoryId") categoryId: Int
    ): Call<ResultSaveResponse>
}
