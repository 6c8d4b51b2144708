package app.splash

/** Show the loaded splash interstitial. */
class ShowAdAction(val ad: V4.a_2) : SplashAction()
