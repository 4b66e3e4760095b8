/*
 * Holds one fixed integer constant under a coordinator-layout widget style name.
 */
package app.resources;

public abstract class CoordinatorLayoutStyles {
    public static final int Widget_Support_CoordinatorLayout = 2132018431;
}
