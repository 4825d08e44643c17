package com.telmero.tenthclass.onlinePrepration.test

/** Saved results of one test, best first. */
data class TopScoresResponse(val scores: List<Score>) {
    data class Score(val memberId: Int, val title: String, val score: Int, val total: Int, val min: Long, val sec: Long)
}
