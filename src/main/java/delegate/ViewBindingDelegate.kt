package delegate

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import databindingdelegate.ActivityBindingFactory

/**
 * An activity's data binding as a property delegate (`val binding by viewBinding<T>(layout)`):
 * the first read sets the activity's content to the layout and later reads get the same binding.
 */
fun <T : ViewDataBinding> viewBinding(@LayoutRes layoutId: Int): ActivityBindingFactory<T> =
    ActivityBindingFactory.create(layoutId)
