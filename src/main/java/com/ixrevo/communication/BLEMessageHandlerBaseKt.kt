/*
 * Shared band constants: connection event type and low-battery percentage threshold.
 */
@file:JvmName("BLEMessageHandlerBaseKt")

package com.ixrevo.communication

const val BAND_CONNECTION_EVENT_TYPE = "band_connection"

const val LOW_BATTERY = 60
