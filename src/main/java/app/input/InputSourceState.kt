/*
 * Keeps the current InputSource in Compose state, so composables that read getSource recompose
 * after setSource replaces it.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import functions.OnItemClickListener

class InputSourceState(source: InputSource, val listener: OnItemClickListener) : ErrorView {
    private val sourceState = mutableStateOf(source)

    override fun getSource() = sourceState.value

    fun setSource(source: InputSource) {
        sourceState.value = source
    }
}
