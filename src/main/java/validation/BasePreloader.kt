package validation

import androidx.room.RoomOpenDelegate

/** Room's schema validation result under the name the open delegate uses. */
typealias BasePreloader = RoomOpenDelegate.ValidationResult

/** The third argument is the default mask of the compiled constructor call; it has no meaning. */
fun BasePreloader(isValid: Boolean, expectedFoundMsg: String?, defaults: Int): BasePreloader =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
