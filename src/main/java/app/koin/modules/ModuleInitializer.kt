/*
 * A callback whose behaviour depends on kind. Kind 0 takes a registry and registers the captured
 * context in the root scope as a singleton for Application, also reachable as Context. Kind 1
 * returns the platform measurement manager for the context, wrapped in an adapter. The provider
 * returns the captured context cast to Application, so it must really be one.
 */
package app.koin.modules

import android.adservices.measurement.MeasurementManager
import android.app.Application
import android.content.Context

import definition.DefinitionHandle
import definition.DefinitionKind
import definition.ModelKey

import app.factory.FactoryRegistry

import instance.SingletonFactory

import keys.MappingKeys

import measurement.MeasurementManagerAdapter

import scope.ScopeDefaults

import kotlin.reflect.KClass

class ModuleInitializer(context: Context, kind: Int) : Function1<Any?, Any?> {
  @JvmField
  val kind: Int = kind

  @JvmField
  val context: Context = context

  override operator fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        // Registers the application as a singleton that can also be resolved as a Context.
        val module = p1 as FactoryRegistry
        val v = ApplicationProvider(this.context, 0)
        val rootQualifier = ScopeDefaults.rootQualifier
        val definitionKind = DefinitionKind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val modelKey = ModelKey(rootQualifier, Application::class, v, definitionKind, secondaryTypes)
        val factory = SingletonFactory(modelKey)
        module.register(factory)
        DefinitionHandle(module, factory)
        val contextClass = Context::class
        // Adding Context to the secondary types and storing the same factory under a Context
        // mapping lets lookups by either type reach one instance.
        modelKey.secondaryTypes = modelKey.secondaryTypes + contextClass
        val mapping = MappingKeys.build(contextClass, rootQualifier)
        module.factories.put(mapping, factory)
        return Unit
      }
      1 -> {
        val manager = MeasurementManager.get(this.context)
        return MeasurementManagerAdapter(manager)
      }
      2 -> throw RuntimeException("Stub!")
      else -> throw RuntimeException("Stub!")
    }
  }
}
