/*
 * Gson-mapped name and id pair whose string form is just the name.
 */
package com.evreren.studyabroad.model

import com.google.gson.annotations.SerializedName

data class MobileCodes(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: Int
){
    override fun toString(): String {
        return name
    }
}
