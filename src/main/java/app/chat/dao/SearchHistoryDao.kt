package app.chat.dao

import u0.E_2

/**
 * Holds the database handle and the adapters that SearchHistoryInserter uses.
 */
class SearchHistoryDao(val __db: E_2) {
    /**
     * Both adapters are created once per DAO and reused.
     */
    val insertAdapter: InsertAdapter = InsertAdapter(2)

    val deleteAdapter: DeleteAdapter = DeleteAdapter(1)

    val db: E_2
        get() = __db
}
