package app.update

/**
 * One update check: the manager that asked, its callback, and the type (0 force, 1 optional).
 */
class UpdateRequest(
    val manager: AppUpdateManager,
    val onShowInAppUpdate: (showInAppUpdate: Boolean) -> Unit,
    val type: Int,
)
