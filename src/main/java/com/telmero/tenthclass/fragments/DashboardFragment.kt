/*
 * Shows the paged dashboard feed in a RecyclerView and lets the user post a new item through a
 * dialog. DashboardViewModel is the data source. Its feedLiveData is handed to DashboardAdapter,
 * and Paginate asks onLoadMore for further pages as the list scrolls. A swipe or a successful post
 * reloads page 1. A post must pass a digit count check before postComment is called, and its
 * result comes back through mCommentResponse. mViewModel is only set in onActivityCreated, so
 * listeners created in onCreateView rely on that having run before they fire.
 */
package com.telmero.tenthclass.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.telmero.tenthclass.KotlinClasses.PostDialogFragment
import com.telmero.tenthclass.KotlinClasses.dashboard.CommentVH
import com.telmero.tenthclass.KotlinClasses.dashboard.DashboardAdapter
import com.telmero.tenthclass.KotlinClasses.dashboard.DashboardViewModel
import com.telmero.tenthclass.R
import com.telmero.tenthclass.activities.ProfilePhotoViewActivity
import com.telmero.tenthclass.dataStructures.posting.Feed
import com.telmero.tenthclass.utils.Constants
import com.telmero.tenthclass.utils.Helpers
import com.telmero.tenthclass.utils.TinyDB
import com.paginate.Paginate

import java.io.File

/**
 * Acts as Paginate's callbacks and as the adapter's profile photo listener.
 */
class DashboardFragment : Fragment(), Paginate.Callbacks,DashboardAdapter.ProfilePhotoClickListener {
    /**
     * The next page number to request. onLoadMore advances it after each request and takes it back
     * when a load fails.
     */
    private var page = 1
    private var isLoading: Boolean = false
    private var hasLoadedAllItems: Boolean = false
    /**
     * Built when the fragment is constructed, with this fragment as its profile photo listener, so
     * the same adapter is reused by every view that onCreateView creates.
     */
    val mAdapter: DashboardAdapter = DashboardAdapter(this)
    internal lateinit var mRecyclerView: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mError: TextView
    private lateinit var mRefresh: SwipeRefreshLayout
    internal lateinit var mViewModel: DashboardViewModel
    private lateinit var mCommentFab: FloatingActionButton
    lateinit var profilePhotoDialog: FragmentProfilePhotoView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root =  inflater.inflate(R.layout.fragment_dashboard, container, false)
        initRecyclerView(root)

        profilePhotoDialog = FragmentProfilePhotoView()
        mError = root.findViewById(R.id.txt_error)
        mProgressBar = root.findViewById(R.id.progress_bar)
        mRefresh = root.findViewById(R.id.swipe_container)
        mCommentFab = root.findViewById(R.id.fab_comment)
        mRefresh.setOnRefreshListener { refreshDashboard() }

        mCommentFab.setOnClickListener {
            // A new dialog is made per click, and the callbacks below dismiss this instance.
            val postDialog = PostDialogFragment()
            // Without an attached activity the dialog isn't shown, but the listener below is still
            // attached to it.
            activity?.supportFragmentManager?.let { postDialog.show(it, "") }

                postDialog.setPostDialogListener(object : PostDialogFragment.PostDialogListener {
                    override fun onClickPost(
                        file: File?,
                        youTubeLink: String,
                        comment: String,
                        fileType: Int
                    ) {
                        // countDigits adds to digitCount instead of resetting it, so the count from
                        // the previous post attempt must be cleared first.
                        digitCount = 0

                        // Splits the comment into one-character strings, the form countDigits
                        // compares against. For "Call 98" this gives C, a, l, l, space, 9, 8.
                        val number = comment.toCharArray().map { it.toString() }.toTypedArray()

                        countDigits(number)

                        // Digits are counted across the whole comment, not as one run. Only a
                        // count of exactly 11 blocks the post: eleven digits scattered through the
                        // text are refused, while 10 or 12 digits go through.
                        if (digitCount == 11) {
                            Toast.makeText(
                                activity,
                                "You Cant't Enter Phone Number in Comments",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {

                            // The author name comes from the view model's user profile and the
                            // email from TinyDB under Constants.userEmail. The last argument is
                            // passed empty.
                            mViewModel.postComment(
                                file,
                                youTubeLink,
                                comment,
                                fileType,mViewModel.getUser()?.profile?.fullName.toString(),TinyDB.getInstance(activity).getString(Constants.userEmail),""
                            )
                            Log.d(
                                "emailceck",
                                "email" + TinyDB.getInstance(activity).getString(Constants.userEmail)
                            )

                            postDialog.dismiss()
                            // Here `it` is the clicked fab from the outer click lambda, which
                            // gives the Snackbar a view to attach to.
                            Snackbar.make(it, "Your Post will be Live Soon", Snackbar.LENGTH_LONG)
                                .show()
                        }
                    }

                })
            }

        return root
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Publishes the activity's fragment manager through the companion object. onDestroy clears
        // it again.
        fm = activity?.supportFragmentManager
        initViewModel()
        // Paginate calls onLoadMore as the list nears its end, unless isLoading or
        // hasLoadedAllItems says not to. addLoadingListItem(false) adds no loading row to the
        // adapter.
        Paginate.with(mRecyclerView, this).addLoadingListItem(false).build()
        // Runs after initViewModel because the retry handler it sets reads mViewModel.
        initState()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        // Bound to the view lifecycle, so a recreated view gets a fresh observer. Each new list
        // ends the swipe spinner, hides the progress bar and is handed to the adapter.
        mViewModel.feedLiveData.observe(viewLifecycleOwner, Observer { listFeed ->
            mRefresh.isRefreshing = false
            mProgressBar.visibility = View.GONE
            mAdapter.submitList(listFeed)
            Log.i("FeedItems"," Adapter"+ mAdapter.itemCount)
            Log.i("FeedItems"," paged List"+ listFeed.size)
        })
        mViewModel.mCommentResponse.observe(viewLifecycleOwner, Observer {response ->

            if (response.body != null) {
                // Only the exact note "Comment Successfull" counts as success. Any other note,
                // null included, shows the error dialog, and a response with a null body is
                // ignored.
                when (response.body?.note) {
                    "Comment Successfull" -> {
                        Snackbar.make(view!!, "Your Post is Live Now", Snackbar.LENGTH_LONG)
                            .show()
                        // Reloads page 1 so the new post can appear in the feed.
                        refreshDashboard()


                        // The scroll to the top runs a fixed 2000 ms after the reload is
                        // requested. That delay is not tied to feedLiveData delivering the
                        // reloaded list.
                        Handler().postDelayed({

                            mRecyclerView.smoothScrollToPosition(0)
                            if (mRecyclerView.adapter != null) {
                                val itemCount: Int = mRecyclerView.adapter!!.getItemCount()
                                mRecyclerView.smoothScrollToPosition(0)
                            }
                            mAdapter.notifyDataSetChanged()
                            // Posted so the jump to position 0 runs after the layout pass that
                            // notifyDataSetChanged triggers.
                            mRecyclerView.post(Runnable { mRecyclerView.scrollToPosition(0) })

                        }, 2000)

                    }
                    else ->
                        Helpers.showInfoDialog(
                        "Error",
                        "Couldn't post Comment! please try again",
                        activity!!
                    )

                }
            }
        })
    }

    private fun initRecyclerView(root: View) {
        mRecyclerView = root.findViewById(R.id.dashboard_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter
        mAdapter.setLikeClickListener(object:CommentVH.LikeClickListener<Feed>{
            override fun onLikeClick(item: Feed) {
                // Shows the tapped item's like count as a short toast.
                Toast.makeText(context,"${item.likeCount}",Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun initState() {
        mError.setOnClickListener {
            // Tapping the error text asks the view model to retry.
            mViewModel.retry()
        }
    }

    internal fun refreshDashboard() {
        // Requests page 1 again without observing the returned data. page and hasLoadedAllItems
        // keep their current values.
        mViewModel.loadFeed(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared manager published in onActivityCreated.
        fm = null
    }

    override fun onLoadMore() {
        if (!isLoading) {
            isLoading = true
            // page++ passes the current number to loadFeed and then advances it, so the first call
            // loads page 1 and leaves page at 2. The observer uses the fragment itself as its
            // lifecycle owner.
            mViewModel.loadFeed(page++).observe(this, Observer { items ->
                isLoading = false
                if (items != null) {
                    // An empty page marks the end of the feed; a null result (a failed request)
                    // leaves the flag as it was and asks for the same page next time.
                    hasLoadedAllItems = items.feed.isEmpty()
                } else {
                    page--
                }
            })
        }
    }

    /**
     * Paginate reads this so it does not ask for another page while one is still in flight.
     */
    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun hasLoadedAllItems(): Boolean {
        return hasLoadedAllItems
    }


    /**
     * Shared between countDigits, which only adds to it, and the post handler, which clears it and
     * then reads it.
     */
    var digitCount = 0
    // Adds the number of single-digit entries in the array to digitCount
    internal fun countDigits(array: Array<String>) {
        // Only entries equal to one of the ten digit strings count. Longer strings and all other
        // characters are skipped, so a single entry "12" adds nothing.
        for (anArray in array) {
            if (anArray == "0")
                ++digitCount
            else if (anArray == "1")
                ++digitCount
            else if (anArray == "2")
                ++digitCount
            else if (anArray == "3")
                ++digitCount
            else if (anArray == "4")
                ++digitCount
            else if (anArray == "5")
                ++digitCount
            else if (anArray == "6")
                ++digitCount
            else if (anArray == "7")
                ++digitCount
            else if (anArray == "8")
                ++digitCount
            else if (anArray == "9")
                ++digitCount

        }
    }
    companion object{
        /**
         * Held in the companion object, so one reference is shared by all instances. It is set in
         * onActivityCreated and nulled in onDestroy.
         */
        var fm: FragmentManager? = null

        fun newInstance()= DashboardFragment()
    }
    override fun onProfilePhotoClicked(image: String, name: String) {
        // Opens ProfilePhotoViewActivity with the image string under the "image" extra.
        val intent = Intent(requireContext(),ProfilePhotoViewActivity::class.java)
        intent.putExtra("image",image)
        activity!!.startActivity(intent)
    }

}
