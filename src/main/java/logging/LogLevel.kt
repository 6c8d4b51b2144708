package logging

/** Koin's log levels. */
typealias LogLevel = org.koin.core.logger.Level
