/*
 * A quiz question with its text and its answer options.
 */
package com.telmero.tenthclass.onlinePrepration.test

data class Question(val id: Int, val question: String, val options: List<QuestionOption>)
