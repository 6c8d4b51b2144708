package database

/** Room's database, as the DAOs hold it. */
typealias Database = androidx.room.RoomDatabase
