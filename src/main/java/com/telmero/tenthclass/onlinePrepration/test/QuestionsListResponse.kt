package com.telmero.tenthclass.onlinePrepration.test

/** A list of questions; subjective (short/long) questions come with no options. */
data class QuestionsListResponse(val questions: List<Question>)
