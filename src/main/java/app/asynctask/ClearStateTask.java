/*
 * Background task that sets the shared state's previousState to null and returns null, so the
 * listener is still told to run its next task.
 */
package app.asynctask;

import app.state.FeatureItemBinding;

public final class ClearStateTask extends ResultTask {
    @Override
    public final Object doInBackground(Object[] objArr) {
        state.previousState = null;
        return null;
    }

    public ClearStateTask(FeatureItemBinding state) {
        super(state);
    }
}
