/*
 * Base AsyncTask holding the shared state object and an optional listener. After the background
 * work finishes, onPostExecute casts the result to String and passes it to deliverResult, which
 * clears the listener's currentTask and asks it to run the next task.
 */
package app.asynctask;

import app.queue.CategoryItemBinding;
import app.state.FeatureItemBinding;

import android.os.AsyncTask;

public abstract class ResultTask extends AsyncTask {

    public CategoryItemBinding listener;

    public final FeatureItemBinding state;

    public ResultTask(FeatureItemBinding state) {
        this.state = state;
    }

    public void deliverResult(String payload) {
        CategoryItemBinding listener = this.listener;
        if (listener != null) {
            listener.currentTask = null;
            listener.runNext();
        }
    }

    @Override
    public void onPostExecute(Object o) {
        // A background result that is not a String or null fails here with a ClassCastException.
        deliverResult((String) o);
    }
}
