/*
 * Supplies dropdown rows that inflate a data-binding layout and bind each item through a
 * GenericViewHolder kept in the row's tag. The filter matches typed text against each item's
 * lowercase `toString()` and replaces `items`, which `getItem` and `getCount` read.
 * `mOriginalValues` keeps the full list, so each new filter starts from every item and not from
 * the last result.
 */
package com.telmero.tenthclass.fragments.accountnew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telmero.tenthclass.utils.GenericRecyclerViewAdapter
import java.util.Locale

class DropDownAdapter<T>( private val mContext: Context, private val layout: Int, private var items: List<T>) : ArrayAdapter<T>(mContext, layout, items) {

    /**
     * Holds the full list given at construction; filtering never changes it, so clearing the text
     * brings every item back.
     */
    private val mOriginalValues: List<T> = items

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: GenericRecyclerViewAdapter.GenericViewHolder?
        if (convertView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(mContext),
                layout, parent, false)
            convertView = binding.root
            holder = GenericRecyclerViewAdapter.GenericViewHolder(binding)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GenericRecyclerViewAdapter.GenericViewHolder
        }
        holder.bind(getItem(position))
        return convertView
    }

    /**
     * Overridden to read the filtered `items` rather than the list held by the ArrayAdapter base,
     * keeping positions in line with what the filter shows.
     */
    override fun getItem(position: Int): T{
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(prefix: CharSequence?): FilterResults {
                val results = FilterResults()
                if (prefix == null || prefix.isEmpty()) {
                    synchronized(Any()) { results.values = mOriginalValues
                        results.count = mOriginalValues.size
                    }
                } else {
                    // Matching is a case-insensitive substring test, not a prefix test: typing
                    // "ma" keeps both "Math" and "Roman".
                    val prefixString = prefix.toString().lowercase(Locale.getDefault())
                    val filteredItems = ArrayList<T>()
                    for (item in mOriginalValues) {
                        val itemName = item.toString().lowercase(Locale.getDefault())
                        if (itemName.contains(prefixString)) {
                            filteredItems.add(item)
                        }
                    }
                    results.values = filteredItems
                    results.count = filteredItems.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null filter values leave an empty list; a count of 0 invalidates the dropdown
                // instead of refreshing it.
                items = if (results?.values != null) results.values as ArrayList<T>
                else ArrayList()
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

}
