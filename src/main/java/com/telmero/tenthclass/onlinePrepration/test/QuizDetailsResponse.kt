package com.telmero.tenthclass.onlinePrepration.test

/** What the server knows of the quiz at one test url. */
data class QuizDetailsResponse(val title: String, val url: String, val totalQuestions: Int, val minutes: Int)
