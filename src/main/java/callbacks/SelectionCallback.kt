package callbacks

/** The continuation that opens the chat after the interstitial, under the name DispatchLambda uses. */
typealias SelectionCallback = app.ui.actions.ChatLauncher
