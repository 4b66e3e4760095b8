/*
 * Holds the integer constants that RecyclerViewStyleable places in its RecyclerView attribute
 * array, where each constant's position is the offset used to read its styled value.
 */
package ui.recyclerview;

/**
 * Attribute resource ids used by RecyclerView.
 */
public abstract class RecyclerViewAttrs {
  public static final int fastScrollEnabled = 2130969169;

  public static final int fastScrollHorizontalThumbDrawable = 2130969170;

  public static final int fastScrollHorizontalTrackDrawable = 2130969171;

  public static final int fastScrollVerticalThumbDrawable = 2130969172;

  public static final int fastScrollVerticalTrackDrawable = 2130969173;

  public static final int layoutManager = 2130969348;

  public static final int recyclerViewStyle = 2130969681;

  public static final int reverseLayout = 2130969695;

  public static final int spanCount = 2130969788;

  public static final int stackFromEnd = 2130969803;
}
