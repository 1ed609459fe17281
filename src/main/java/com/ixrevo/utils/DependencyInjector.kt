/*
 * Reified shortcuts that pass a type parameter's Class to resolve, register and Resolving;
 * register defaults to InstanceType.NEW when no instance type is given.
 */
package com.ixrevo.utils

import com.ixrevo.utils.DependencyFactory.InstanceType

@PublishedApi
internal inline fun <reified T> Resolver.resolve(): T =
    resolve(T::class.java)

@PublishedApi
internal inline fun <reified T> Container.register(
    instanceType: InstanceType = InstanceType.NEW,
    noinline apply: Resolver.() -> T) =
        register(T::class.java, instanceType, apply)

@PublishedApi
internal inline fun <reified T> resolve() = Resolving(T::class.java)
