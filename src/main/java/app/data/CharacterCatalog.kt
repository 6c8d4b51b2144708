package app.data

/** The same catalogue under the name the chat history tab imports. */
typealias CharacterCatalog = app.rating.CharacterRepository
