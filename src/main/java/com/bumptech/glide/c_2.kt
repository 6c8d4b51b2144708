package com.bumptech.glide

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** Room's delete adapter with its query (d) and bind (a) under the short names the DAO code overrides. */
abstract class c_2 : EntityDeleteOrUpdateAdapter<Any>() {
    abstract fun d(): String

    abstract fun a(statement: SQLiteStatement, entity: Any)

    override fun createQuery(): String = d()

    override fun bind(statement: SQLiteStatement, entity: Any) = a(statement, entity)
}
