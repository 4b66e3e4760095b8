/*
 * Holds one observable message, starting as an empty string.
 */
package app.message

import androidx.lifecycle.MutableLiveData

class MessageState(
    val message: MutableLiveData<String> = MutableLiveData("")
)
