/*
 * Declares an empty class with no members or behaviour.
 */
package com.ixrevo.services.bluetoothManager

class HUBAutoScanBLEManagerKt
