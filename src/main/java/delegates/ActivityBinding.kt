package delegates

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * The activity's data binding for [layoutId], made on first use: it sets the layout as the
 * activity's content view and keeps the binding. Read it from onCreate on (after super.onCreate).
 */
fun <T : ViewDataBinding> Activity.activityBinding(@LayoutRes layoutId: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { DataBindingUtil.setContentView<T>(this, layoutId) }
