/*
 * Holds fixed integer constants under coordinator-layout attribute names. The class is abstract
 * and has only these static finals, so it is used only through them.
 */
package app.resources;

public abstract class CoordinatorLayoutAttrs {
    public static final int keylines = 2130969333;
    public static final int layout_anchor = 2130969349;
    public static final int layout_anchorGravity = 2130969350;
    public static final int layout_behavior = 2130969351;
    public static final int layout_dodgeInsetEdges = 2130969400;
    public static final int layout_insetEdge = 2130969412;
    public static final int layout_keyline = 2130969413;
    public static final int statusBarBackground = 2130969822;
    public static final int coordinatorLayoutStyle = 2130969018;
}
