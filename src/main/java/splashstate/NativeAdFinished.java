/*
 * Singleton state: the private constructor leaves instance as the only value.
 */
package splashstate;

/** The splash native ad ended. */
public final class NativeAdFinished extends SplashState {
    public static final NativeAdFinished instance = new NativeAdFinished();

    private NativeAdFinished() {
    }
}
