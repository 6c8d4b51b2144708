/*
 * A single shared instance, so states can be compared by identity.
 */
package splashstate;

/** The splash interstitial ended. */
public final class AdFinished extends SplashState {
    public static final AdFinished instance = new AdFinished();

    private AdFinished() {
    }
}
