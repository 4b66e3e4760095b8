package model

import androidx.lifecycle.MutableLiveData
import app.model.DeleteAccountReason

/**
 * One reason offered on the delete-account screen: the reason's id, whether the member picked it,
 * and the text typed for it (sent as the suggestion). Plain class, so equality is by reference.
 */
class OptionItem(val data: DeleteAccountReason) {
    /**
     * Read through data on each access, never stored separately.
     */
    val reason: Int
        get() = data.id

    /**
     * Starts unselected. text starts with no value (null), not an empty string.
     */
    val selected: MutableLiveData<Boolean> = MutableLiveData(false)

    val text: MutableLiveData<String> = MutableLiveData()
}
