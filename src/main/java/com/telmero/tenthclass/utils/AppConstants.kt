package com.telmero.tenthclass.utils

/**
 * Fixed values shared by the Kotlin screens.
 */
object AppConstants {
    /** The page of comments asked for with each dashboard feed page. */
    const val COMMENT_PAGE_NO: Int = 1

    /** Colours given to the class items in turn. */
    @JvmField
    val CLASS_ITEM_COLORS = intArrayOf(
        0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFF4511E.toInt(), 0xFF8E24AA.toInt()
    )

    /** Dialling codes offered before the phone number. */
    val phoneNumbersList: List<String> = listOf("+92", "+1", "+44", "+61", "+86", "+91", "+966", "+971", "+974")
}
