/*
 * Bundles two read-only floats, up and down, with value-based equality.
 */
package com.ixrevo.ui.components

data class CandleValue(val up: Float, val down: Float)
