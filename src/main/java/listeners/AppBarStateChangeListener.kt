/*
 * Each offset from the app bar is sorted into one of three states. current keeps the last state
 * reported, so repeated offsets within the same state stay silent.
 */
package listeners

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells [onStateChanged] when an app bar becomes expanded (0), collapsed (1) or sits between (2),
 * once per change.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 matches no state, so the first offset always reports.
     */
    private var current = -1

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: Int)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> EXPANDED
            // Offsets are negative while collapsing. With a range of 300, an offset of -300 gives
            // COLLAPSED and -150 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> COLLAPSED
            else -> IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }

    companion object {
        const val EXPANDED = 0
        const val COLLAPSED = 1
        const val IDLE = 2
    }
}
