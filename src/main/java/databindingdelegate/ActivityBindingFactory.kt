package databindingdelegate

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A screen's data binding as a property delegate: on first read it sets the activity's content
 * to the layout through DataBindingUtil and keeps the binding for later reads, so the property
 * must be read first from onCreate on (after super.onCreate).
 */
class ActivityBindingFactory<T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<Activity, T> {
    /**
     * Null until the first read; later reads return this binding, so setContentView runs once per
     * activity.
     */
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        binding ?: DataBindingUtil.setContentView<T>(thisRef, layoutId).also { binding = it }

    companion object {
        /**
         * T must be the binding class of layoutId; nothing here checks it.
         */
        fun <T : ViewDataBinding> create(@LayoutRes layoutId: Int): ActivityBindingFactory<T> =
            ActivityBindingFactory(layoutId)
    }
}
