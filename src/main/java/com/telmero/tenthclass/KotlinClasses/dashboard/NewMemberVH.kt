/*
 * Fills a feed row about a new member with the member's image, name, and a city-and-join-date
 * line. Views are looked up once when the holder is built. showPlaceholder swaps the real views
 * for placeholder ones.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmero.tenthclass.R
import com.telmero.tenthclass.dataStructures.posting.Feed
import com.telmero.tenthclass.utils.Helpers
import de.hdodenhof.circleimageview.CircleImageView

class NewMemberVH(private val view: View) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {

    private val mUserImage: CircleImageView = view.findViewById(R.id.new_user_image)
    private val mUserName: TextView = view.findViewById(R.id.new_user_name)
    private val mUserDetails: TextView = view.findViewById(R.id.new_member_details)

    private val mPhUserImage: CircleImageView = view.findViewById(R.id.ph_user_image)
    private val mPhContainer: LinearLayout = view.findViewById(R.id.ph_container)
    private val mNewMemberLabel: TextView = view.findViewById(R.id.label_new_member)


    /**
     * bind sets no visibility, so on a holder where showPlaceholder ran, the real views stay
     * hidden.
     */
    override fun bind(item: Feed) {

        setUserImage(mUserImage, item.content.memberImage)
        setUserDetails(mUserDetails, item.content.memberCity, item.dated)
        mUserName.text = item.content.memberName

    }

    private fun setUserImage(imageView: CircleImageView, uri: String?) {

        // Glide loads a non-empty uri, showing member_default while it loads; without one,
        // member_default is shown.
        if (!uri.isNullOrEmpty()) {
            Glide.with(view.context)
                .load(uri)
                .placeholder(R.drawable.member_default)
                .into(imageView)
        } else {
            // Clearing cancels any pending load on a recycled view so it cannot replace the
            // default image later.
            Glide.with(view.context).clear(imageView)
            imageView.setImageResource(R.drawable.member_default)
        }

    }

    fun showPlaceholder() {
        mPhUserImage.visibility = View.VISIBLE
        mPhContainer.visibility = View.VISIBLE
        mNewMemberLabel.visibility = View.GONE
        mUserImage.visibility = View.GONE
        mUserName.visibility = View.GONE
        mUserDetails.visibility = View.GONE
    }

    private fun setUserDetails(mTextView: TextView, city: String?, date: String?) {
        // Gives "<city>:  joined " followed by the Helpers date string; a null city prints as
        // "null".
        mTextView.text = "$city:  joined ${Helpers.getDateString(date)}"
    }
}
