/*
 * Keeps a progress layer's completion flag in step with its animated progress value, and asks the
 * owning drawable to redraw only when that flag flips.
 */
package app.progress.anim;

import animation.ValueChangeListener;

public final class ProgressStateUpdater implements ValueChangeListener {
    public final ProgressLayer owner;

    public ProgressStateUpdater(ProgressLayer progressLayer) {
        this.owner = progressLayer;
    }

    @Override
    public final void onValueChanged() {
        ProgressLayer layer = this.owner;
        // Only an exact 1.0 counts as complete, so 0.999 stays incomplete.
        boolean complete = layer.progress.getValue() == 1.0F;
        // Repeated values at or below full do not trigger redundant invalidations.
        if (complete != layer.isComplete) {
            layer.isComplete = complete;
            layer.drawable.invalidateSelf();
        }
    }
}
