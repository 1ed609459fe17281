/*
 * Holds the glucose amount that IncomingParser decodes from a record, and it builds one only when
 * that amount is nonzero.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

data class GlucometerValue(
    val mgdl: Int
)
