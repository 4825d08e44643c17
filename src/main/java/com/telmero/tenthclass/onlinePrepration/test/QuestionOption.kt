/*
 * One answer choice of a question; isCorrect marks the right one.
 */
package com.telmero.tenthclass.onlinePrepration.test

data class QuestionOption(val id: Int, val text: String, val isCorrect: Boolean)
