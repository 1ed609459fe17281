/*
 * Contract for registering and removing observers and for posting events to them through post.
 */
package com.ixrevo.utils.EMEventCenter

interface EventCenterService{
    fun addObserver(delegate: EMEventCenterDelegate)
    fun removeObserver(delegate: EMEventCenterDelegate)
    val post: EMEventCenterDelegate
}
