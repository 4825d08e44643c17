/*
 * Shows a fixed list of test subjects. Each row has a title and an image loaded by Picasso, with
 * the logo shown while the image loads. Each tap reads the listener field at the moment of the
 * tap, so the listener can be set after the adapter is attached. While it is unset, taps do
 * nothing.
 */
package com.telmero.tenthclass.onlinePrepration.test.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.telmero.tenthclass.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.tenthclass.R
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject

/**
 * Test subjects with image and title; a tap goes to the listener.
 */
class SubjectsAdapter(private val subjects: List<Subject>) : RecyclerView.Adapter<SubjectsAdapter.SubjectVH>() {

    /**
     * Null until setOnListItemClickListener is called.
     */
    private var listener: OnListItemClickListener<Subject>? = null

    fun setOnListItemClickListener(listener: OnListItemClickListener<Subject>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectVH =
        SubjectVH(LayoutInflater.from(parent.context).inflate(R.layout.item_test_subject, parent, false))

    override fun onBindViewHolder(holder: SubjectVH, position: Int) {
        val subject = subjects[position]
        holder.title.text = subject.title
        Picasso.with(holder.image.context).load(subject.image).placeholder(R.drawable.logo).into(holder.image)
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION if the row is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(subject, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = subjects.size

    class SubjectVH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemTestSubjectImage)
        val title: TextView = view.findViewById(R.id.itemTestSubjectTitle)
    }
}
