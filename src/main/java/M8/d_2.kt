package M8

/** definition.DefinitionHandle under its short name. */
typealias d_2 = definition.DefinitionHandle
