package app.data

/** SearchDaoActions under the name the search glue uses; the kinds are numbered the same. */
typealias IndexedLambda = app.chat.dao.SearchDaoActions
