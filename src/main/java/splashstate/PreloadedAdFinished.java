/*
 * Only the static instance exists, so an identity check identifies this state.
 */
package splashstate;

/** The preloaded splash ad ended. */
public final class PreloadedAdFinished extends SplashState {
    public static final PreloadedAdFinished instance = new PreloadedAdFinished();

    private PreloadedAdFinished() {
    }
}
