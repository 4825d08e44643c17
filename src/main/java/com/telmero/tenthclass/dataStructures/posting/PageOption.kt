package com.telmero.tenthclass.dataStructures.posting

/** Body of a feed page request. */
data class PageOption(val categoryId: Int, val pageNo: Int, val pageSize: Int, val commentPageNo: Int)
