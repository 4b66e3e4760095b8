package ui.recyclerview;

/**
 * Styleable attribute array of RecyclerView and the offsets of each attribute in it.
 */
public abstract class RecyclerViewStyleable {
  /**
   * This symbol is the offset where the {@link android.R.attr#orientation}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_android_orientation = 0;

  /**
   * This symbol is the offset where the {@link android.R.attr#clipToPadding}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_android_clipToPadding = 1;

  /**
   * This symbol is the offset where the {@link android.R.attr#descendantFocusability}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_android_descendantFocusability = 2;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#fastScrollEnabled}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_fastScrollEnabled = 3;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#fastScrollHorizontalThumbDrawable}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#fastScrollHorizontalTrackDrawable}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#fastScrollVerticalThumbDrawable}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#fastScrollVerticalTrackDrawable}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#layoutManager}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_layoutManager = 8;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#reverseLayout}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_reverseLayout = 9;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#spanCount}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_spanCount = 10;

  /**
   * This symbol is the offset where the {@link RecyclerViewAttrs#stackFromEnd}
   * attribute's value can be found in the {@link #RecyclerView} array.
   */
  public static final int RecyclerView_stackFromEnd = 11;

  /**
   * Attributes that can be used with a RecyclerView.
   * @see #RecyclerView_android_orientation
   * @see #RecyclerView_android_clipToPadding
   * @see #RecyclerView_android_descendantFocusability
   * @see #RecyclerView_fastScrollEnabled
   * @see #RecyclerView_fastScrollHorizontalThumbDrawable
   * @see #RecyclerView_fastScrollHorizontalTrackDrawable
   * @see #RecyclerView_fastScrollVerticalThumbDrawable
   * @see #RecyclerView_fastScrollVerticalTrackDrawable
   * @see #RecyclerView_layoutManager
   * @see #RecyclerView_reverseLayout
   * @see #RecyclerView_spanCount
   * @see #RecyclerView_stackFromEnd
   */
  public static final int[] RecyclerView = {
      android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
      RecyclerViewAttrs.fastScrollEnabled,
      RecyclerViewAttrs.fastScrollHorizontalThumbDrawable, RecyclerViewAttrs.fastScrollHorizontalTrackDrawable,
      RecyclerViewAttrs.fastScrollVerticalThumbDrawable, RecyclerViewAttrs.fastScrollVerticalTrackDrawable,
      RecyclerViewAttrs.layoutManager, RecyclerViewAttrs.reverseLayout, RecyclerViewAttrs.spanCount,
      RecyclerViewAttrs.stackFromEnd
  };
}
