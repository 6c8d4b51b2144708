package com.ai.chat5.ui.search.model

/** One search-history row (table search_history); id 0 lets the database pick a new id. */
data class SearchHistoryModel(
    val id: Long,
    val name: String
)
