package com.ixrevo.network

/**
 * One server environment from the downloaded environment list (a JSON array read with Gson).
 * [path] is the base URL of the environment and [order] its place in the list; lower comes
 * first. Every property has a default, so Kotlin emits a no-argument constructor and Gson keeps
 * these defaults for keys missing from the JSON.
 */
data class EnvironmentData(
    val path: String = "",
    val order: Int = 0
) {
    /**
     * The spinner shows each environment through toString, so this is its path.
     */
    override fun toString(): String = path
}
