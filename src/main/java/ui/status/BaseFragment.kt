package ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's plain fragments (contact form, news list, the home's "more" tab): each one
 * inflates its own content in onCreateView ([inflateLayout] keeps it as [mRootView]) and shows or
 * hides its views with [show] and [hide].
 */
abstract class BaseFragment : Fragment() {

    /** The view [inflateLayout] inflated last. */
    protected lateinit var mRootView: View

    /** Inflates [layout] into [container] (not attached) and keeps it as [mRootView]. */
    protected fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        @LayoutRes layout: Int
    ): View {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        // Reading mRootView before this call throws, since it is lateinit.
        mRootView = inflater.inflate(layout, container, false)
        return mRootView
    }

    protected fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    protected fun hide(view: View) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }
}
