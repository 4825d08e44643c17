package com.telmero.tenthclass.dataStructures.onilineprep_model

import java.io.Serializable

/**
 * A test subject. The last three values are the English-medium test (0 / "" when there is none).
 */
data class Subject(
    val id: Int,
    val title: String,
    val image: String,
    val url: String,
    val classId: Int,
    val englishMediumId: Int = 0,
    val englishMediumUrl: String = "",
    val EngMediumClassId: Int = 0
) : Serializable
