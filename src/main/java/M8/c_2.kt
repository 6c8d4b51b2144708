package M8

/** definition.DefinitionKind under its short name. */
typealias c_2 = definition.DefinitionKind
