/*
 * Serializes a JSON payload off the main thread and sends the string to each registered native
 * view whose tag is in this task's tag set. Mode 0 always serializes, sets matched views to
 * hierarchy state 3 and skips views already in state 3. Any other mode serializes only when the
 * payload differs from state.previousState, records the payload there, and sets matched views to
 * state 2. In both modes a view is updated only if the task's timestamp is not older than the
 * view's lastUpdated. The base deliverResult then advances the listener's queue.
 */
package app.asynctask;

import app.json.JsonUtils;
import app.nativeview.NativeView;
import app.node.ViewNode;
import app.registry.HierarchyRegistry;
import app.registry.NativeBridge;
import app.state.FeatureItemBinding;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyTask extends ResultTask {
    public final int mode;
    /**
     * Compared with each view's lastUpdated, so a view changed after this time keeps its newer
     * hierarchy.
     */
    public final long timestamp;
    /**
     * Copied in the constructor, so later changes to the caller's set do not change which views
     * this task updates.
     */
    public final HashSet viewTags;
    public final JSONObject payload;

    @Override
    public final void deliverResult(String serializedPayload) {
        switch (mode) {
            case 0:
                HierarchyRegistry registry = HierarchyRegistry.instance;
                if (registry != null) {
                    Iterator it = Collections.unmodifiableCollection(registry.nodes).iterator();
                    while (it.hasNext()) {
                        ViewNode node = (ViewNode) it.next();
                        if (viewTags.contains(node.tag)) {
                            NativeView nativeView = node.nativeView;
                            // Example: timestamp 100 with lastUpdated 100 passes, but lastUpdated
                            // 101 skips the view. A view already in state 3 is not sent the
                            // hierarchy again.
                            if (timestamp >= nativeView.lastUpdated && nativeView.hierarchyState != 3) {
                                nativeView.hierarchyState = 3;
                                NativeBridge.INSTANCE.callMethod(nativeView.getTarget(), "setNativeViewHierarchy", serializedPayload, nativeView.id);
                            }
                        }
                    }
                }
                // The queue advances even when no registry exists or no view matched.
                super.deliverResult(serializedPayload);
                break;
            default:
                // A null result means doInBackground found the payload unchanged, so no view is
                // updated, but the queue still advances below.
                if (!TextUtils.isEmpty(serializedPayload)) {
                    HierarchyRegistry currentRegistry = HierarchyRegistry.instance;
                    if (currentRegistry != null) {
                        Iterator it = Collections.unmodifiableCollection(currentRegistry.nodes).iterator();
                        while (it.hasNext()) {
                            ViewNode node = (ViewNode) it.next();
                            if (viewTags.contains(node.tag)) {
                                NativeView nativeView = node.nativeView;
                                if (timestamp >= nativeView.lastUpdated) {
                                    nativeView.hierarchyState = 2;
                                    NativeBridge.INSTANCE.callMethod(nativeView.getTarget(), "setNativeViewHierarchy", serializedPayload, nativeView.id);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(serializedPayload);
                break;
        }
    }

    public ViewHierarchyTask(FeatureItemBinding state, HashSet viewTags, JSONObject payload, long timestamp, int mode) {
        super(state);
        this.mode = mode;
        this.viewTags = new HashSet(viewTags);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
         switch (mode) {
             case 0:
                 return payload.toString();
             default:
                 // Only serialize when the hierarchy changed since the last run.
                 if (JsonUtils.isEqual(payload, (JSONObject) state.previousState)) {
                     return null;
                 }
                 // Recorded before serializing so that the next task in this mode compares against
                 // this payload.
                 state.previousState = payload;
                 return payload.toString();
         }
    }

    @Override
    public final void onPostExecute(Object result) {
         // Both modes deliver the same way; the per-mode handling happens inside deliverResult.
         switch (mode) {
             case 0:
                 deliverResult((String) result);
                 break;
             default:
                 deliverResult((String) result);
                 break;
         }
    }
}
