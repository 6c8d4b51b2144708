/*
 * Only the two factories add behaviour; the aliases are Room's types themselves.
 */
package table

/** Room's TableInfo and its parts. Column and Index take their arguments in another order here. */
typealias TableInfo = androidx.room.util.TableInfo

typealias Column = androidx.room.util.TableInfo.Column

typealias ForeignKey = androidx.room.util.TableInfo.ForeignKey

typealias Index = androidx.room.util.TableInfo.Index

/**
 * Room takes name, type, notNull, primaryKeyPosition, defaultValue, createdFrom; position 0 means
 * not in the key.
 */
fun Column(name: String, notNull: Boolean, primaryKeyPosition: Int, type: String, createdFrom: Int, defaultValue: String?): Column =
    androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * Room takes name, unique, columns, orders.
 */
fun Index(name: String, columns: List<String>, orders: List<String>, unique: Boolean): Index =
    androidx.room.util.TableInfo.Index(name, unique, columns, orders)
