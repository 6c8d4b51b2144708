package splashstate;

/** Why the splash moved on. */
public abstract class SplashState {
}
