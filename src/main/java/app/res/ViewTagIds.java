/*
 * Three int ids for view tags. As compile-time constants they are copied into referencing code, so
 * any change needs a recompile of every caller.
 */
package app.res;

public abstract class ViewTagIds {
    public static final int fragment_container_view_tag = 2131362688;
    public static final int special_effects_controller_view_tag = 2131363967;
    public static final int visible_removing_fragment_view_tag = 2131364187;
}
