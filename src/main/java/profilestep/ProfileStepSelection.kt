package profilestep

import androidx.databinding.ObservableField
import br.com.velrerix.domain.model.profile.ProfileStepOption

/**
 * A step's extra choice as the member ticks it: while checked, the option's value and next step
 * replace the step's own; unchecked, both are null.
 */
class ProfileStepSelection(val option: ProfileStepOption) {
    /**
     * Starts unchecked. The == true test below also treats a null set here as unchecked.
     */
    val checked = ObservableField(false)

    val nextStep: String?
        get() = if (checked.get() == true) option.nextStep else null

    val value: String?
        get() = if (checked.get() == true) option.value else null
}
