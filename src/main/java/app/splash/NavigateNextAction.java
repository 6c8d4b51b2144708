/*
 * Singleton action that asks the splash view model to move to the next screen.
 */
package app.splash;

public final class NavigateNextAction extends SplashAction {
    public static final NavigateNextAction instance = new NavigateNextAction();

    @Override
    public final boolean equals(Object other) {
        // Every NavigateNextAction compares equal, so the constant hash code agrees with equals.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateNextAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1607407773;
    }

    @Override
    public final String toString() {
        return "NavigateNext";
    }
}
