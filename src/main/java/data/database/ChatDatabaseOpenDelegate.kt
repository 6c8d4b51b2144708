/*
 * Defines the SQLite schema for characters, their messages and search history, and checks a live
 * database against it. The schema appears twice: once as CREATE statements and once as expected
 * TableInfo objects. onValidateSchema compares those objects with what
 * ThemeDrawableHelper.readTableInfo reads back, so both copies must change together or validation
 * fails. On open, foreign keys are turned on before database.internalInitialize runs.
 */
package data.database

import sqlite.SQLiteConnection
import validation.BasePreloader
import schema.ThemeDrawableHelper
import sql.KeyMapper
import delegates.RequestAdListJob
import com.ai.chat5.data.database.AppDatabase_Impl
import table.Column
import table.ForeignKey
import table.Index
import table.TableInfo

/**
 * The first hash passed to the superclass is the same string that createAllTables writes into
 * room_master_table, so changing one requires changing the other.
 */
class ChatDatabaseOpenDelegate(
    val database: AppDatabase_Impl,
) : RequestAdListJob(
        1,
        "a8dedc72117cec0741a155d2640f231a",
        "fd5549b70f528c0b9fb67d667f10632b",
    ) {
    /**
     * IF NOT EXISTS on each statement lets this run without failing against a database that
     * already has some of the tables.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        KeyMapper.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS `characters` (`characterId` INTEGER NOT NULL, `numberOfPicks` INTEGER NOT NULL, `avatar` INTEGER NOT NULL, `name` INTEGER NOT NULL, `role` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `introduce` INTEGER NOT NULL, `story` INTEGER NOT NULL, `openingLine` INTEGER NOT NULL, `suggested1` INTEGER NOT NULL, `suggested2` INTEGER NOT NULL, `suggested3` INTEGER NOT NULL, PRIMARY KEY(`characterId`))",
        )
        // Deleting a character deletes its messages through ON DELETE CASCADE, but only while
        // foreign keys are enabled, which onOpen does.
        KeyMapper.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `characterOwnerId` INTEGER NOT NULL, `content` TEXT NOT NULL, `isUser` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`characterOwnerId`) REFERENCES `characters`(`characterId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        // Indexes characterOwnerId so per-character message lookups and the cascade check do not
        // scan the whole table.
        KeyMapper.execute(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_messages_characterOwnerId` ON `messages` (`characterOwnerId`)",
        )
        KeyMapper.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)",
        )
        KeyMapper.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // INSERT OR REPLACE keeps a single row for that id, so repeated runs overwrite the stored
        // hash instead of adding rows.
        KeyMapper.execute(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8dedc72117cec0741a155d2640f231a')",
        )
    }

    /**
     * Dropping messages also removes index_messages_characterOwnerId, since SQLite drops a table's
     * indices with it.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        KeyMapper.execute(connection, "DROP TABLE IF EXISTS `characters`")
        KeyMapper.execute(connection, "DROP TABLE IF EXISTS `messages`")
        KeyMapper.execute(connection, "DROP TABLE IF EXISTS `search_history`")
    }

    /**
     * Does nothing; all creation work is in createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) {
        // SQLite starts each connection with foreign key enforcement off, so this must run on
        // every open for the messages cascade to apply.
        KeyMapper.execute(connection, "PRAGMA foreign_keys = ON")
        database.internalInitialize(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) = Unit

    /**
     * Calls KeyMapper.finishMigration; onPreMigrate does nothing.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        KeyMapper.finishMigration(connection)
    }

    /**
     * Checks the tables in the order characters, messages, search_history and returns at the first
     * mismatch, so later tables are not read after a failure. Each failure carries a message with
     * the expected and found TableInfo text. Success is returned only after all three match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): BasePreloader {
        // The third Column argument is 1 only for each table's primary key column, matching the
        // PRIMARY KEY in the CREATE statements.
        val columnsCharacters =
            mutableMapOf<String, Column>(
                "characterId" to
                    Column("characterId", true, 1, "INTEGER", 1, null),
                "numberOfPicks" to
                    Column("numberOfPicks", true, 0, "INTEGER", 1, null),
                "avatar" to
                    Column("avatar", true, 0, "INTEGER", 1, null),
                "name" to
                    Column("name", true, 0, "INTEGER", 1, null),
                "role" to
                    Column("role", true, 0, "INTEGER", 1, null),
                "sex" to
                    Column("sex", true, 0, "INTEGER", 1, null),
                "introduce" to
                    Column("introduce", true, 0, "INTEGER", 1, null),
                "story" to
                    Column("story", true, 0, "INTEGER", 1, null),
                "openingLine" to
                    Column("openingLine", true, 0, "INTEGER", 1, null),
                "suggested1" to
                    Column("suggested1", true, 0, "INTEGER", 1, null),
                "suggested2" to
                    Column("suggested2", true, 0, "INTEGER", 1, null),
                "suggested3" to
                    Column("suggested3", true, 0, "INTEGER", 1, null),
            )
        // The empty sets state that characters has no foreign keys or indices, matching its CREATE
        // statement.
        val foreignKeysCharacters = mutableSetOf<ForeignKey>()
        val indicesCharacters = mutableSetOf<Index>()
        val infoCharacters =
            TableInfo("characters", columnsCharacters, foreignKeysCharacters, indicesCharacters)
        val existingCharacters = ThemeDrawableHelper.readTableInfo(connection, "characters")
        if (!infoCharacters.equals(existingCharacters))
            return BasePreloader(
                false,
                "characters(com.ai.chat5.ui.character.model.CharacterModel).\n Expected:\n" +
                    infoCharacters +
                    "\n" +
                    " Found:\n" +
                    existingCharacters,
                3,
            )
        val columnsMessages =
            mutableMapOf<String, Column>(
                "messageId" to
                    Column("messageId", true, 1, "INTEGER", 1, null),
                "characterOwnerId" to
                    Column("characterOwnerId", true, 0, "INTEGER", 1, null),
                "content" to
                    Column("content", true, 0, "TEXT", 1, null),
                "isUser" to
                    Column("isUser", true, 0, "INTEGER", 1, null),
                "timestamp" to
                    Column("timestamp", true, 0, "INTEGER", 1, null),
            )
        val foreignKeysMessages = mutableSetOf<ForeignKey>()
        // The strings mirror the foreign key clause in the CREATE statement for messages.
        foreignKeysMessages +=
            ForeignKey(
                "characters",
                "CASCADE",
                "NO ACTION",
                listOf("characterOwnerId"),
                listOf("characterId"),
            )
        val indicesMessages = mutableSetOf<Index>()
        // Describes the ascending index on characterOwnerId that createAllTables creates.
        indicesMessages +=
            Index(
                "index_messages_characterOwnerId",
                listOf("characterOwnerId"),
                listOf("ASC"),
                false,
            )
        val infoMessages =
            TableInfo("messages", columnsMessages, foreignKeysMessages, indicesMessages)
        val existingMessages = ThemeDrawableHelper.readTableInfo(connection, "messages")
        if (!infoMessages.equals(existingMessages))
            return BasePreloader(
                false,
                "messages(com.ai.chat5.ui.chat_history.model.MessageModel).\n Expected:\n" +
                    infoMessages +
                    "\n Found:\n" +
                    existingMessages,
                3,
            )
        // search_history stands alone, with no foreign keys or indices.
        val columnsSearchHistory =
            mutableMapOf<String, Column>(
                "id" to
                    Column("id", true, 1, "INTEGER", 1, null),
                "name" to
                    Column("name", true, 0, "TEXT", 1, null),
            )
        val foreignKeysSearchHistory = mutableSetOf<ForeignKey>()
        val indicesSearchHistory = mutableSetOf<Index>()
        val infoSearchHistory =
            TableInfo(
                "search_history",
                columnsSearchHistory,
                foreignKeysSearchHistory,
                indicesSearchHistory,
            )
        val existingSearchHistory =
            ThemeDrawableHelper.readTableInfo(connection, "search_history")
        if (!infoSearchHistory.equals(existingSearchHistory))
            return BasePreloader(
                false,
                "search_history(com.ai.chat5.ui.search.model.SearchHistoryModel).\n Expected:\n" +
                    infoSearchHistory +
                    "\n Found:\n" +
                    existingSearchHistory,
                3,
            )
        // Reached only when all three tables match their expected TableInfo.
        return BasePreloader(true, null, 3)
    }
}
