package app.ads.preload

/** What a preloader reports to its collectors: an ad taken from it, or a finished load. */
abstract class AdEvent
