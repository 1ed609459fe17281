/*
 * Lets list items carry a mutable selected flag for selection handling.
 */
package com.ixrevo.data

interface Selectable {
    var isSelected: Boolean
}
