/*
 * Wraps an InstanceRegistry; store reads the registry's instances map afresh on every access.
 */
package container

import org.koin.core.registry.InstanceRegistry

/** Koin's instance registry; store holds its definitions by key. */
class ComponentContainer(val registry: InstanceRegistry) {
    val store: Map<String, *>
        get() = registry.instances
}
