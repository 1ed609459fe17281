package com.ixrevo.utils

import com.ixrevo.utils.DependencyFactory.InstanceType

/**
 * Where the dependencies are registered: each class key gets a block that builds its instance,
 * with NEW (a new instance on every resolve) or SINGLE (one instance, built on first resolve).
 */
interface Container {
    fun <T> register(type: Class<T>, instanceType: InstanceType, apply: Resolver.() -> T)
}
