package com.telmero.tenthclass.KotlinClasses.interfaces

/**
 * Reports a tap on a list item with its position.
 */
interface OnListItemClickListener<T> {
    fun onItemClick(item: T, pos: Int)
}
