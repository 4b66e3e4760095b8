package adapter

import model.OptionItem

/**
 * Told when the member taps one of ReasonAdapter's options.
 */
interface OptionSelectListener {
    /**
     * The adapter only passes on the tapped option; the listener decides the selection.
     */
    fun onOptionSelected(option: OptionItem)
}
