/*
 * A RecyclerView footer row that shows a spinner while a page loads and a tappable error text
 * after a failed load, which calls the retry action it was created with.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R

class ListFooterViewHolder(view: View) : RecyclerView.ViewHolder(view),
    ViewBinder<RequestState> {


    override fun bind(item: RequestState) {

        itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
            // Only LOADING shows the spinner and only ERROR shows the text; any other state hides
            // both, and INVISIBLE keeps their space.
            visibility = if (item == RequestState.LOADING) View.VISIBLE else View.INVISIBLE
        }

        itemView.findViewById<TextView>(R.id.txt_error).apply {
            visibility = if (item == RequestState.ERROR) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        fun create(retry: () -> Unit, parent: ViewGroup): ListFooterViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_footer, parent, false)

            // The retry listener is set once when the holder is created, not on each bind.
            view.findViewById<TextView>(R.id.txt_error).apply {
                setOnClickListener { retry() }
            }

            return ListFooterViewHolder(view)
        }

    }
}
