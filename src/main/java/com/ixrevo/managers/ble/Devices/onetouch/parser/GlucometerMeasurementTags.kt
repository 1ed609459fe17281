/*
 * Turns a bitmask of five note flags into booleans, one bit each, from bit 0 (carbs) up to bit 4
 * (exercise), and names the flags that are set in toString.
 */
package com.ixrevo.managers.ble.Devices.onetouch.parser

class GlucometerMeasurementTags(
    private val noteValue: Int
) {
    val isTagExcercisePink = getTag(4)
    val isTagMedsRed = getTag(3)
    val isTagIllnessGreen = getTag(2)
    val isTagStressYellow = getTag(1)
    val isTagCarbsOrangeFork = getTag(0)

    /**
     * Shifts, then masks the lowest bit. For noteValue 18 (binary 10010), position 4 gives 1 and
     * position 1 gives 1, so exercise and stress are set and the other three read false.
     */
    private fun getTag(position: Int): Boolean = noteValue shr position and 0x01 == 1

    override fun toString(): String {
        return "Tags: " +
                tagToString(isTagExcercisePink, "Exercise") +
                tagToString(isTagMedsRed, "Meds") +
                tagToString(isTagIllnessGreen, "Illness") +
                tagToString(isTagStressYellow, "Stress") +
                tagToString(isTagCarbsOrangeFork, "Carbs")
    }

    private fun tagToString(boolean: Boolean, tag: String, first: Boolean = false) =
        if (boolean) {
            if (first)
                tag
            else
                ", $tag"
        } else ""

}
