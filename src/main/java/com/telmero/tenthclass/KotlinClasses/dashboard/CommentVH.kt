/*
 * Binds one feed post to its row: the member photo and name, a details line of city and date, the
 * text, the YouTube link, the attached file as an image or a file name, and the like count. Taps
 * on the like label and on the photo go to listeners. Each view whose content may be missing has
 * its visibility set on every bind, so a recycled row keeps nothing from the item it showed
 * before.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmero.tenthclass.KotlinClasses.PostDialogFragment
import com.telmero.tenthclass.R
import com.telmero.tenthclass.dataStructures.posting.Feed
import com.telmero.tenthclass.utils.Helpers
import de.hdodenhof.circleimageview.CircleImageView

/** Row of a member's post: who and when, the text, the YouTube link, the file and the likes. */
class CommentVH(
    private val view: View,
    private val likeClickListener: () -> LikeClickListener<Feed>?,
    private val profilePhotoClickListener: DashboardAdapter.ProfilePhotoClickListener
) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {

    interface LikeClickListener<T> {
        fun onLikeClick(item: T)
    }

    private val mMemberImage: CircleImageView = view.findViewById(R.id.post_member_image)
    private val mMemberName: TextView = view.findViewById(R.id.post_member_name)
    private val mDetails: TextView = view.findViewById(R.id.post_details)
    private val mText: TextView = view.findViewById(R.id.post_text)
    private val mYoutube: TextView = view.findViewById(R.id.post_youtube)
    private val mFileImage: ImageView = view.findViewById(R.id.post_file_image)
    private val mFileName: TextView = view.findViewById(R.id.post_file_name)
    private val mLike: TextView = view.findViewById(R.id.post_like)

    override fun bind(item: Feed) {
        val content = item.content
        Glide.with(view.context).load(content.memberImage).placeholder(R.drawable.member_default)
            .error(R.drawable.member_default).into(mMemberImage)
        mMemberName.text = content.memberName
        // Joins the city and the date with " · " and drops whichever is null or empty, so a post
        // with no city shows only the date.
        mDetails.text = listOf(content.memberCity, Helpers.getDateString(item.dated))
            .filter { !it.isNullOrEmpty() }.joinToString(" · ")
        mText.text = content.text
        mText.visibility = if (content.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        mYoutube.text = content.youtubeLink
        mYoutube.visibility = if (content.youtubeLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        val fileUrl = content.fileUrl
        // An image is shown only for a non-empty URL typed FILE_IMAGE; any other non-empty URL is
        // shown by its name instead.
        val isImage = !fileUrl.isNullOrEmpty() && content.fileType == PostDialogFragment.FILE_IMAGE
        mFileImage.visibility = if (isImage) View.VISIBLE else View.GONE
        if (isImage) {
            Glide.with(view.context).load(fileUrl).error(R.drawable.noimage).into(mFileImage)
        }
        mFileName.visibility = if (!fileUrl.isNullOrEmpty() && !isImage) View.VISIBLE else View.GONE
        // The name is what follows the last '=' and then the last '/': "get?f=docs/notes.pdf"
        // gives "notes.pdf".
        mFileName.text = fileUrl?.substringAfterLast('=')?.substringAfterLast('/')

        mLike.text = view.context.getString(R.string.dashboard_likes, item.likeCount)
        // The listener is fetched at tap time, so one set on the adapter after this row was
        // created is still used.
        mLike.setOnClickListener { likeClickListener()?.onLikeClick(item) }
        mMemberImage.setOnClickListener {
            // A missing photo or name reaches the listener as an empty string.
            profilePhotoClickListener.onProfilePhotoClicked(content.memberImage ?: "", content.memberName ?: "")
        }
    }
}
