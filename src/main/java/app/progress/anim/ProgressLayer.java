/*
 * Links a drawable to a float Lottie keyframe animation: every update of that animation reaches a
 * ProgressStateUpdater holding this layer; isComplete starts false.
 */
package app.progress.anim;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * A layer shown only while its in/out progress is complete; it redraws its drawable when that flips.
 */
public class ProgressLayer {
    public final BaseKeyframeAnimation<?, Float> progress;
    public final Drawable drawable;
    public boolean isComplete;

    public ProgressLayer(Drawable drawable, BaseKeyframeAnimation<?, Float> progress) {
        this.drawable = drawable;
        this.progress = progress;
        // Registered last, so an update arriving at once already sees drawable and progress set.
        progress.addUpdateListener(new ProgressStateUpdater(this));
    }
}
