package callbacks

import app.dialogs.RatingDialogFragment

/**
 * Set on the rating bar: carries the rating dialog whose texts and emoji follow the chosen stars.
 */
class RatingCallback(val dialog: RatingDialogFragment)
