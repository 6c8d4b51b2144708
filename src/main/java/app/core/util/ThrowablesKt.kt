/*
 * Helpers for throwables: one attaches suppressed exceptions without self-suppression, the other
 * renders a stack trace as a string.
 */
package app.core.util

import java.io.PrintWriter
import java.io.StringWriter

import throwable.suppression.ReflectiveSuppressor as SuppressionSupport

fun Throwable.addSuppressedException(exception: Throwable) {
  // A throwable cannot suppress itself, so that case is skipped.
  if (this !== exception) {
    SuppressionSupport.instance.addSuppressed(this, exception)
  }
}

fun Throwable.stackTraceToString(): String {
  val sw = StringWriter()
  val pw = PrintWriter(sw)
  printStackTrace(pw)
  // Flushing pushes buffered output into the StringWriter before it is read.
  pw.flush()
  return sw.toString()
}
