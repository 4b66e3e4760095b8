package ui.recyclerview;

/**
 * Dimension resource ids used by RecyclerView's fast scroller and item touch helper.
 */
public abstract class RecyclerViewDimens {
  /**
   * Generated dimension ids, looked up through the context's resources rather than used as sizes
   * directly.
   */
  public static final int fastscroll_default_thickness = 2131165403;

  public static final int fastscroll_margin = 2131165404;

  public static final int fastscroll_minimum_range = 2131165405;

  /**
   * These ids refer to resource values; the numbers themselves carry no pixel meaning.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165414;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165415;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165416;
}
