package u0

/** Room's database under its short name. */
typealias E_2 = androidx.room.RoomDatabase
