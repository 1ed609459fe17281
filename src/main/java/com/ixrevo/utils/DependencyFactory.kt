package com.ixrevo.utils

/**
 * The app's dependency container. MyApp fills it once at start with [init]; [Resolving] and
 * resolve() read from it. Resolving a class that was never registered throws.
 */
class DependencyFactory : Resolver, Container {

    enum class InstanceType { NEW, SINGLE }

    companion object {
        val container: Resolver = DependencyFactory()
    }

    private class Registration(val instanceType: InstanceType, val factory: Resolver.() -> Any?)

    private val registrations = HashMap<Class<*>, Registration>()
    private val singles = HashMap<Class<*>, Any?>()

    override fun init(apply: Container.() -> Unit) {
        apply()
    }

    /**
     * A later registration of the same class replaces the earlier one.
     */
    @Synchronized
    override fun <T> register(type: Class<T>, instanceType: InstanceType, apply: Resolver.() -> T) {
        registrations[type] = Registration(instanceType, apply)
        singles.remove(type)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> resolve(type: Class<T>): T {
        val registration = synchronized(this) { registrations[type] }
            ?: throw IllegalStateException("No dependency registered for ${type.name}")
        return when (registration.instanceType) {
            InstanceType.NEW -> registration.factory(this) as T
            InstanceType.SINGLE -> synchronized(this) {
                if (!singles.containsKey(type)) {
                    singles[type] = registration.factory(this)
                }
                singles[type] as T
            }
        }
    }
}
