/*
 * A first-in first-out queue of ResultTask with at most one running, which is registered as the
 * task's listener.
 */
package app.queue;

import java.util.ArrayDeque;

import app.asynctask.ResultTask;

/**
 * Runs queued tasks one at a time; a finished task calls runNext to start the next one.
 */
public class CategoryItemBinding {
    public final ArrayDeque<ResultTask> pending = new ArrayDeque<>();
    public ResultTask currentTask;

    public void runNext() {
        // currentTask must be cleared before runNext can start another; an empty queue leaves it
        // null.
        if (currentTask != null) {
            return;
        }
        ResultTask next = pending.poll();
        if (next != null) {
            currentTask = next;
            next.listener = this;
            next.execute();
        }
    }
}
