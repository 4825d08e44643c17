/*
 * Test category reply; each category carries an id, title and URL.
 */
package com.telmero.tenthclass.dataStructures.posting

data class TestCategoriesResponse(val categories: List<Category>) {
    data class Category(val id: Int, val title: String, val url: String)
}
