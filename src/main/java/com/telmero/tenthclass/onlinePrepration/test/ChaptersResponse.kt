package com.telmero.tenthclass.onlinePrepration.test

/** The quiz chapters of one subject. */
data class ChaptersResponse(val chapters: List<Chapter>) {
    data class Chapter(val id: Int, val title: String)
}
