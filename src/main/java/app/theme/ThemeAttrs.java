/*
 * Holds two constant int arrays of attribute resource ids. The class has no methods and cannot be
 * instantiated.
 */
package app.theme;

// Styleable attribute id sets.
public abstract class ThemeAttrs {
    public static final int[] themeAttrs = {2130969257, 2130969750};
    public static final int[] layoutAttrs = {16842931, 2130969274,
            2130969275, 2130969276, 2130969325,
            2130969338, 2130969339};
}
