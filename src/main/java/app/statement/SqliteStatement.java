package app.statement;

import app.sqlite.SqliteProgram;

/**
 * A compiled SQL statement, bound through SqliteProgram.
 */
public interface SqliteStatement extends SqliteProgram {
}
