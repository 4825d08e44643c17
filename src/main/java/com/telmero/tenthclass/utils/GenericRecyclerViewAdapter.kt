package com.telmero.tenthclass.utils

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telmero.tenthclass.BR

class GenericRecyclerViewAdapter {

    /** A row of a binding layout, bound through its `item` variable. */
    class GenericViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any?) {
            binding.setVariable(BR.item, item)
            binding.executePendingBindings()
        }
    }
}
