/*
 * Holds a support email address and a support phone number as two read-only strings.
 */
package com.ixrevo.pushdto

class CustomerServiceDto (
        val supportEmail: String,
        val supportPhone: String
)
