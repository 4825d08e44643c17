/*
 * Shows the paged dashboard feed and picks a row holder from each item's type. Items are diffed by
 * ID for identity and by equality for content. One footer row follows the stored items, and its
 * callback invalidates the current data source so the paged list is loaded again. The like
 * listener reaches post rows as a lambda over the field, so it can be set after the rows exist.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.dataStructures.posting.Feed

/**
 * The dashboard feed: one row per stored feed item, chosen by [Feed.type], and a footer row after
 * the last item.
 */
class DashboardAdapter(private val profilePhotoClickListener: ProfilePhotoClickListener) :
    PagedListAdapter<Feed, RecyclerView.ViewHolder>(DIFF) {

    interface ProfilePhotoClickListener {
        fun onProfilePhotoClicked(image: String, name: String)
    }

    private var likeClickListener: CommentVH.LikeClickListener<Feed>? = null

    fun setLikeClickListener(listener: CommentVH.LikeClickListener<Feed>) {
        likeClickListener = listener
    }

    // No footer while the list is empty: the first page then fills the list from its top.
    override fun getItemCount(): Int = super.getItemCount().let { if (it == 0) 0 else it + 1 }

    /**
     * With 3 stored items the count is 4: position 3 is the footer, and positions 0 to 2 use their
     * Feed.type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1) TYPE_FOOTER else getItem(position)!!.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_FOOTER -> ListFooterViewHolder.create({ currentList?.dataSource?.invalidate() }, parent)
            TYPE_NEW_MEMBER -> NewMemberVH(inflate(parent, R.layout.item_feed_new_member))
            TYPE_QUESTION -> QuestionVH(inflate(parent, R.layout.item_feed_question))
            TYPE_REPLY -> NewReplyVH(inflate(parent, R.layout.item_feed_reply))
            TYPE_SCORE -> ScoreVH(inflate(parent, R.layout.item_feed_score))
            else -> CommentVH(inflate(parent, R.layout.item_feed_post), { likeClickListener }, profilePhotoClickListener)
        }

    /**
     * Non-footer holders are bound through ViewBinder<Feed>, which needs the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListFooterViewHolder) {
            // The footer is always bound in the DONE state.
            holder.bind(RequestState.DONE)
        } else {
            (holder as ViewBinder<Feed>).bind(getItem(position)!!)
        }
    }

    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int) =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    companion object {
        // The value -1 keeps the footer apart from the feed types 1 to 5.
        const val TYPE_FOOTER = -1
        const val TYPE_POST = 1
        const val TYPE_NEW_MEMBER = 2
        const val TYPE_QUESTION = 3
        const val TYPE_REPLY = 4
        const val TYPE_SCORE = 5

        private val DIFF = object : DiffUtil.ItemCallback<Feed>() {
            override fun areItemsTheSame(oldItem: Feed, newItem: Feed) = oldItem.ID == newItem.ID
            override fun areContentsTheSame(oldItem: Feed, newItem: Feed) = oldItem == newItem
        }
    }
}
