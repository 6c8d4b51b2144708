/*
 * One mutable slot, null until something is stored in it.
 */
package app.state;

/**
 * Keeps the view hierarchy last sent, which the hierarchy tasks compare against.
 */
public class FeatureItemBinding {
    public Object previousState;
}
