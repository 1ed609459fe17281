/*
 * Wraps a nested array as a Serializable two-dimensional grid.
 */
package ixrevo.com.comutils.bluetooth.model

import java.io.Serializable

class Array2D<T> @Suppress("UNCHECKED_CAST") constructor(val array: Array<Array<T>>) : Serializable
