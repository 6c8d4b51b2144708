/*
 * Pairs a native view with its tag; both fields are fixed once built, and nodes compare by
 * identity since equals is not overridden.
 */
package app.node;

import app.nativeview.NativeView;

/**
 * A registered native view under its tag.
 */
public final class ViewNode {
    public final Object tag;
    public final NativeView nativeView;

    public ViewNode(Object tag, NativeView nativeView) {
        this.tag = tag;
        this.nativeView = nativeView;
    }
}
