/*
 * Serializable support contact details, with separate flags controlling whether each is shown.
 */
package com.ixrevo.configuration

import java.io.Serializable

data class CustomerSupportState(
    var email: String? = null,
    var phone: String? = null,
    var showEmail: Boolean = false,
    var showPhone: Boolean = false
) : Serializable {

    /**
     * Looks only at the contact values, not the show flags.
     */
    fun hasNone() = email == null && phone == null

    fun isNotEmpty() = !hasNone()

    fun shouldShowCustomerSupport() =
        showEmail || showPhone

}
