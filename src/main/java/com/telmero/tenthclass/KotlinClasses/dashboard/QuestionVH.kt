/*
 * A view holder for question rows whose bind leaves the inflated views unchanged.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmero.tenthclass.dataStructures.posting.Feed

class QuestionVH(view: View) : RecyclerView.ViewHolder(view), ViewBinder<Feed> {

    override fun bind(item: Feed) {

    }

}
