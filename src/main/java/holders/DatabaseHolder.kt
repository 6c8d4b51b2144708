/*
 * Keeps the open database; null until one has been opened.
 */
package holders

import database.DatabaseHandle

/** Keeps the open database that DispatchLambda kind 11 hands it. */
class DatabaseHolder {
    var database: DatabaseHandle? = null
}
