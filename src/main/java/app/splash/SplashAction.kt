package app.splash

/** What the splash view model asks its screen to do. */
abstract class SplashAction
