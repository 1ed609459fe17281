/*
 * Serializable optional URLs, each paired with a flag saying whether to offer it.
 */
package com.ixrevo.configuration

import java.io.Serializable

data class OptionUrlsState(
    var addFamilyMemberUrl: String? = null,
    var addMedicationReminderUrl: String? = null,
    var showAddFamilyMember: Boolean = false,
    var showAddMedicationReminder: Boolean = false
) : Serializable
