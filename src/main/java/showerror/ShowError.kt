package showerror

/** Why a full-screen ad could not be shown. */
class ShowError(@JvmField val message: String?)
