/*
 * Abstraction over a SQLite database connection: transaction control, raw and compiled SQL,
 * queries through SqliteQuery, and checks on locking and write-ahead logging. It is released
 * through Closeable.
 */
package app.sqlite;

import app.statement.SqliteStatement;

import android.database.Cursor;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    boolean isOpen();

    boolean inTransaction();

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void endTransactionQuietly();

    void setTransactionSuccessful();

    void execSQL(String sql);

    void execSQLWithArgs(Object[] bindArgs);

    SqliteStatement compileStatement(String sql);

    Cursor query(SqliteQuery query);

    boolean isDbLockedByCurrentThread();

    boolean isWriteAheadLoggingEnabled();

    void yieldIfContended();
}
