/*
 * Implements AppDatabase for Room. Opening the database goes through ChatDatabaseOpenDelegate, and
 * change tracking and clearing both cover the tables characters, messages and search_history. Each
 * DAO is built lazily through DaoInitializer on its first request and is then reused. No type
 * converters, auto-migration specs or auto-migrations are registered.
 */
package com.ai.chat5.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.chat.dao.ChatMessageDao
import app.chat.dao.SearchHistoryDao
import data.database.ChatDatabaseOpenDelegate
import database.DaoInitializer
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "CONFLICTING_OVERLOADS", "ABSTRACT_SUPER_CALL_WARNING", "CONFLICTING_JVM_DECLARATIONS"
, "UNREACHABLE_CODE")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Selector 1 builds the object behind characterDao and 0 the one behind messageDao, and the
   * Kotlin lazy default is synchronized, so it builds one each.
   */
  private val _characterDao = lazy(DaoInitializer(this, 1))

  private val _messageDao = lazy(DaoInitializer(this, 0))

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = ChatDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so no shadow tables or views are tracked, only the three named tables.
    val shadow = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, shadow, viewTables, "characters","messages","search_history")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, before any table is cleared.
    super.assertNotMainThread()
    super.performClear(false, "characters","messages","search_history")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // Each DAO is listed with an empty converter list, so Room needs no converter instances for
    // them.
    __typeConvertersMap[ChatMessageDao::class] = emptyList()
    __typeConvertersMap[SearchHistoryDao::class] = emptyList()
    return __typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Starts the invalidation tracker on a newly opened connection; the open delegate calls it.
   */
  public fun internalInitialize(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  /**
   * The cast throws ClassCastException if the initializer yields a different type.
   */
  public override fun characterDao(): SearchHistoryDao = _characterDao.value as SearchHistoryDao

  public override fun messageDao(): ChatMessageDao = _messageDao.value as ChatMessageDao
}
