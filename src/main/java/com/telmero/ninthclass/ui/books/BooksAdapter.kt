/*
 * Shows a fixed list of books as tiles, each labeled with its subject name and inflated from
 * item_book. A listener set through setOnListItemClickListener receives the tapped book and its
 * position; the list passed in is only read here, never changed.
 */
package com.telmero.ninthclass.ui.books

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmero.tenthclass.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.tenthclass.R
import com.telmero.tenthclass.dataStructures.BooksDs

/**
 * One tile per book in the books grid, named by its subject; a tap reports the book.
 */
class BooksAdapter(private val books: List<BooksDs>, private val context: Context) :
    RecyclerView.Adapter<BooksAdapter.BookViewHolder>() {

    /**
     * Stays null until set, and taps before then are ignored by the safe call.
     */
    private var listener: OnListItemClickListener<BooksDs>? = null

    fun setOnListItemClickListener(listener: OnListItemClickListener<BooksDs>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book, parent, false)
        return BookViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val book = books[position]
        holder.name.text = book.subjectName
        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it follows the row if the list shifts.
        holder.itemView.setOnClickListener { listener?.onItemClick(book, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = books.size

    class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_bookName)
    }
}
