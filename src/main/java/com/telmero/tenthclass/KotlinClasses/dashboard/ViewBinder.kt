/*
 * View holders fill their views from one item; `in` lets a ViewBinder<Any> serve where a
 * ViewBinder<Feed> is expected.
 */
package com.telmero.tenthclass.KotlinClasses.dashboard

interface ViewBinder<in T> {
    fun bind(item: T)
}
