package com.telmero.tenthclass.dataStructures

/** A city of res/raw/cities; shown by its title. */
data class City(
    val id: Int,
    val province: String,
    val title: String
) {
    override fun toString(): String = title
}
