/*
 * The three fields are readable by others, but run reads none of them.
 */
package tasks

/**
 * A task queued with a kind, an optional number and a list. Nothing in the app queues one
 * (ApplicationProvider's other kinds are never created), so it does no work when run.
 */
class QueuedTask(val kind: Int, val value: Int?, val items: List<*>) : Runnable {
    override fun run() = Unit
}
