/*
 * name is fixed once, on the object's first use, to a random value from 0 to 99, while ran draws a
 * new value on every read.
 */
package ixrevo.com.comutils.bluetooth.mangers

import java.util.Random

object SingleTone {
    var name: String = ran.toString()

    val ran: Int
        get() = Random().nextInt(100)
}
