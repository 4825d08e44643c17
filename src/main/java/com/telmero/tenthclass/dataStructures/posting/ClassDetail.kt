package com.telmero.tenthclass.dataStructures.posting

import java.io.Serializable

/**
 * One class page: its id, title and test page URL.
 */
data class ClassDetail(val id: Int, val title: String, val url: String) : Serializable
