/*
 * Error type for unimplemented operations, with a default message.
 */
package app.core.util

class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
