package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Told each time an animation's value changes (Lottie's AnimationListener).
 */
public interface ValueChangeListener extends BaseKeyframeAnimation.AnimationListener {
}
