/*
 * Names which record query a glucometer session is in; the two download modes sit under Records
 * and, as classes, compare by identity.
 */
package com.ixrevo.managers.ble.Devices.roche

sealed class AccuCheckStates {
    data object Nothing : AccuCheckStates()
    data object FirstRecord : AccuCheckStates()
    data object LastRecord : AccuCheckStates()
    data object NumberOfRecords : AccuCheckStates()
    sealed class Records : AccuCheckStates() {
        class AllRecords : Records()
        class GetNewerRecords : Records()
    }
}
