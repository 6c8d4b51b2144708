package delegates

/** Room's open delegate under the name the database code uses. */
typealias RequestAdListJob = androidx.room.RoomOpenDelegate
