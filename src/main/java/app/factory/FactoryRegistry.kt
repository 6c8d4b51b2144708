/*
 * Stores InstanceFactory objects under a string key that KeyMapper derives from each bean
 * definition's primary type and qualifier. Each registry gets a random UUID, and the UUID alone
 * decides equals and hashCode.
 */
package app.factory

import app.instance.InstanceFactory
import app.keys.KeyMapper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class FactoryRegistry {
    val uuid = UUID.randomUUID().toString()
    val seenKeys = HashSet<Any>()
    val factories = HashMap<String, InstanceFactory>()
    val tags = HashSet<Any>()
    val history = ArrayList<Any>()

    fun register(factory: InstanceFactory) {
        val k = factory.beanDefinition
        val key = KeyMapper.mappingKey(k.primaryType, k.qualifier)
        // A later factory with the same type and qualifier overwrites the earlier one.
        factories[key] = factory
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FactoryRegistry) return false
        // Comparando APENAS o UUID único
        return uuid == o.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
