package com.telmero.tenthclass.dataStructures.onilineprep_model

import com.telmero.tenthclass.dataStructures.posting.ClassDetail
import java.io.Serializable

/**
 * A class with its details and test subjects; colorIndex is its item colour.
 */
class Clas(val name: String, val details: List<ClassDetail>, val subjects: List<Subject>) : Serializable {
    var colorIndex: Int = 0
}
