/*
 * Base FrameLayout for a profile-step screen that pairs a ProfileStep with a BaseStepViewModel
 * subclass and supplies generic jump and next button texts. As ViewModelStoreOwner it hands out
 * the hosting activity's store, so its view models live as long as that activity, and the context
 * must be a FragmentActivity.
 */
package br.com.velrerix.presentation.profile.flow.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.vndvivendonovodeus.R

abstract class CustomView(
    val profileStep: ProfileStep,
    val viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr),
    ProfileStepView,
    StepButtonTextProvider,
    ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore
        get() = MyViewModelInjector(context).activity.viewModelStore

    override val jumpButtonTextResource: Int?
        get() = R.string.profile_flow_generic_fragment_jump_button
    override val nextButtonTextResource: Int?
        get() = R.string.profile_flow_generic_fragment_next_button

    abstract override val viewModel: BaseStepViewModel
}
