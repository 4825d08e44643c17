/*
 * A dashboard reply wrapping the list of feed items returned.
 */
package com.telmero.tenthclass.dataStructures.posting

data class DashboardItemsResponse(val feed: List<Feed>)
