/*
 * Public entry point that hands out the internal event center as an EventCenterService.
 */
package com.ixrevo.utils.EMEventCenter

class EMEventCenter private constructor() {
    companion object {
        val shared: EventCenterService = EventCenter.shared
    }
}
