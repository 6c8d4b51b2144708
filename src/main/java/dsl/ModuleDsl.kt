/*
 * Creates a FactoryRegistry, lets the block fill it and returns it; the block's own result is
 * ignored.
 */
package dsl

import app.factory.FactoryRegistry

/** Koin's module { }: a new module whose definitions the block registers. */
object ModuleDsl {
    fun buildModule(block: (FactoryRegistry) -> Any?): FactoryRegistry {
        val module = FactoryRegistry()
        block(module)
        return module
    }
}
