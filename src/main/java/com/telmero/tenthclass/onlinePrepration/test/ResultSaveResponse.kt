/*
 * Reply to saving a test result; TestActivity shows its message.
 */
package com.telmero.tenthclass.onlinePrepration.test

data class ResultSaveResponse(val message: String, val resultId: Int)
