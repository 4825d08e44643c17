/*
 * Shows a feed that is paged out of the local database and refreshed by fetching pages over the
 * network and storing them through DbRepository, so new items reach feedLiveData only by way of
 * the database. It also posts comments as multipart form requests and reports each result through
 * mCommentResponse. pageSize is shared by the paging config and the feed request. The user is read
 * once at construction for the comment's name and email.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.telmero.tenthclass.api.BrainUpApis
import com.telmero.tenthclass.api.ResponseBody
import com.telmero.tenthclass.api.ResponseError
import com.telmero.tenthclass.api.WebService
import com.telmero.tenthclass.data.DbRepository
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.dataStructures.posting.CommentPostResponse
import com.telmero.tenthclass.dataStructures.posting.DashboardItemsResponse
import com.telmero.tenthclass.dataStructures.posting.Feed
import com.telmero.tenthclass.dataStructures.posting.PageOption
import com.telmero.tenthclass.utils.AppConstants
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Feed requests go through this client; comment posts go through brainUpApis.
     */
    private val apiService: BrainUpApis = WebService.getAppsApi()
    private val brainUpApis: BrainUpApis = WebService.getBrainUpApi()
    private val dbRepository: DbRepository = DbRepository.getInstance(app)
    private val pageSize = 20
    /**
     * Holds the outcome of the latest postComment: either a body with a null error, or a null body
     * with an error.
     */
    val mCommentResponse = MutableLiveData<ResponseBody<CommentPostResponse>>()

    val feedLiveData: LiveData<PagedList<Feed>>

    init {
        // With placeholders off, the list counts only loaded items, and the first load asks for
        // one page of 20.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(false)
            .build()

        val pagedFeedList = dbRepository.getPagedFeedList()
        feedLiveData = LivePagedListBuilder(pagedFeedList, config)
            .build()
    }

    /**
     * Initialized after the init block because property initializers and init blocks run in
     * textual order.
     */
    private val user = getUser()


    fun retry() {
        refresh()
    }

    fun refresh() {
        // Page 1 is what loadFeed passes to updateFeed as page == 1; the returned LiveData is
        // discarded.
        loadFeed(1)
    }

    fun listIsEmpty(): Boolean {
        // A null value means no PagedList has arrived yet, which also counts as empty.
        return feedLiveData.value?.isEmpty() ?: true
    }

    fun getUser(): User? {
        return Repository.getInstance(app).getUser()
    }

    /**
     * Returns at once; the LiveData receives the body later, and receives null when the response
     * has no body or the request fails.
     */
    fun loadFeed(page: Int): LiveData<DashboardItemsResponse> {

        val feedsLive = MutableLiveData<DashboardItemsResponse>()

        // 82 is the same value postComment sends as its first form part.
        val option = PageOption(82, page, pageSize, AppConstants.COMMENT_PAGE_NO)

        try {

            // enqueue returns at once, so the catch blocks see only errors raised while building
            // or enqueueing the call, not errors from the callbacks.
            apiService.getFeed("application/json", option)
                .enqueue(object : Callback<DashboardItemsResponse?> {
                    override fun onResponse(
                        call: Call<DashboardItemsResponse?>, response: Response<DashboardItemsResponse?>,
                    ) {

                        // A missing body or a null feed both become an empty list.
                        val feeds = response.body()?.feed ?: emptyList()

                        // An empty page leaves the database as it was, so a page-1 reply with no
                        // items keeps the old cached feed.
                        if (feeds.isNotEmpty()) {
                            dbRepository.updateFeed(feeds, page == 1, feeds.isEmpty())
                            Log.d("responsess", " " + response.body())
                        }

                        // postValue works from any thread; the body is posted even when it holds
                        // no feed.
                        feedsLive.postValue(response.body())
                    }

                    override fun onFailure(call: Call<DashboardItemsResponse?>, t: Throwable) {
                        feedsLive.postValue(null)
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        return feedsLive
    }

    fun postComment(
        file: File?, youTubeLink: String, comment: String, fileType: Int,
        name: String, email: String, url: String,
    ) {

        try {
            val mCategoryID = RequestBody.create(okhttp3.MultipartBody.FORM, 82.toString())

            // Falls back to "Guest" when there is no user, profile or name; the email falls back
            // the same way.
            val mPostName = RequestBody.create(
                okhttp3.MultipartBody.FORM,
                if (user?.profile?.fullName != null) user.profile.fullName else "Guest"
            )

            val mEmail = RequestBody.create(
                okhttp3.MultipartBody.FORM,
                if (user?.profile?.email != null) user.profile.email else "guest@gmail.com"
            )


            val mDesc = RequestBody.create(MultipartBody.FORM, comment)
            val mYoutube = RequestBody.create(MultipartBody.FORM, youTubeLink)

            // The comment ID is always sent empty.
            val mCommentID = RequestBody.create(MultipartBody.FORM, "")

            val mFileType = RequestBody.create(MultipartBody.FORM, fileType.toString())
            // The url argument is sent as the post ID part.
            val mPostID = RequestBody.create(MultipartBody.FORM, url)

            // Reads the user again at call time rather than using the cached `user`; a guest sends 0.
            val mMemberID = RequestBody.create(MultipartBody.FORM, "" + (getUser()?.profile?.memberID ?: 0))


            // The attachment is optional; without a file, null is passed as the file part.
            var filePart: MultipartBody.Part? = null

            if (file != null) {
                val fileBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)

                filePart =
                    MultipartBody.Part.createFormData("FileName", file.name, fileBody)
            }

            brainUpApis.postComment(mCategoryID, mDesc, mPostName, mEmail,
                        mYoutube, mCommentID, filePart, mFileType, mPostID, mMemberID
                    )
                .enqueue(PostCommentCallback())

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * Inner so it can write the enclosing mCommentResponse; it uses value, not postValue, which
     * needs the main thread, where Retrofit on Android runs callbacks by default.
     */
    inner class PostCommentCallback : Callback<CommentPostResponse> {

        override fun onFailure(call: Call<CommentPostResponse>, t: Throwable) {
            // A transport failure has no HTTP code, so it is reported as 0.
            val error = ResponseError(0, t.localizedMessage ?: "")
            mCommentResponse.value = ResponseBody(null, error)


        }

        override fun onResponse(call: Call<CommentPostResponse>, response: Response<CommentPostResponse>) {
            try {
                if (response.isSuccessful) {
                    mCommentResponse.value = ResponseBody(response.body(), null)
                } else {
                    val code = response.code()
                    // Reading the error body can throw; the catch turns that into code 0. A 404
                    // with body "Not found" gives ResponseError(404, "Not found").
                    val msg = response.errorBody()?.string() ?: ""
                    val error = ResponseError(code, msg)
                    mCommentResponse.value = ResponseBody(null, error)
                }
            } catch (e: Exception) {
                val msg = e.localizedMessage ?: ""
                val error = ResponseError(0, msg)
                mCommentResponse.value = ResponseBody(null, error)
            }
        }
    }


}
