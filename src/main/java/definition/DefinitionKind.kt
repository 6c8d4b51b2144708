package definition

/** Koin's definition kinds (Singleton, Factory). */
typealias DefinitionKind = org.koin.core.definition.Kind
