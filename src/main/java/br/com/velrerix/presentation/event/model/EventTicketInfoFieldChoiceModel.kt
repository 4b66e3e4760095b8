/*
 * Holds the selection state for a single-choice ticket info field. Selecting an index updates both
 * a plain field and LiveData, and the "is other" flag is derived from that LiveData. Validation
 * reads the flag to decide whether free text or a selection is needed. getValue packs the chosen
 * id and the other-text into one EventTicketInfoChoicesModel.
 */
package br.com.velrerix.presentation.event.model

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import br.com.velrerix.vndvivendonovodeus.R

class EventTicketInfoFieldChoiceModel(
    entity: EventTicketInfoFieldEntity
) : EventTicketInfoFieldModel<Any?>(entity) {
    /**
     * -1 means nothing is selected, and hasSelectedChoice tests for an index of at least 0.
     */
    private var selectedChoiceIndex: Int = -1
    private val selectedChoiceIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * The mapping reads the plain field, not the emitted value, so the select methods set the
     * field before setting the LiveData. map only recomputes while it has an active observer, so
     * isSelectedChoiceOther is current only then.
     */
    val selectedChoiceIsOther: LiveData<Boolean> = selectedChoiceIndexLiveData.map {
        entity.option?.choices?.get(selectedChoiceIndex)?.isOther == true
    }
    val otherChoiceText: ObservableField<String> = ObservableField("")
    private val errorMessageData: MutableLiveData<Int?> = MutableLiveData()
    val errorMessage: LiveData<Int?> = errorMessageData

    override fun getValue(): Any? =
        EventTicketInfoChoicesModel(
            entity.option?.choices?.let {
                // An out-of-range index, including -1, yields a null id. The other-text is
                // included whatever the selection.
                if (selectedChoiceIndex in 0 until it.size) it[selectedChoiceIndex]?.id else null
            },
            otherChoiceText.get()
        )

    override fun validate(): Boolean {
        // Both error channels are cleared first, so a message from an earlier failed check does
        // not linger after a passing one.
        clearErrors()

        val errorMessageRes = R.string.event_ticket_purchase_info_field_item_mandatory_field

        // An "other" choice needs text even on an optional field, and its error goes to
        // errorMessageData. A missing selection reports through the inherited errorState instead.
        return if (isSelectedChoiceOther()) {
            val hasChoiceText = hasOtherChoiceText()

            if (!hasChoiceText) {
                errorMessageData.setValue(errorMessageRes)
            }

            hasChoiceText
        } else {
            // An optional field with no "other" choice passes even when nothing is selected.
            if (!entity.isRequired) {
                return true;
            }

            val hasChoice = hasSelectedChoice()

            if (!hasChoice) {
                errorState.setValue(errorMessageRes)
            }

            hasChoice
        }
    }

    val choiceNames: List<String?>?
        get() = entity.option?.choices?.map { it.name }

    fun hasSelectedChoice() = selectedChoiceIndex >= 0

    /**
     * Null or empty text counts as missing, but whitespace counts as text.
     */
    fun hasOtherChoiceText() = otherChoiceText.get().isNullOrEmpty().not()

    fun getSelectedChoiceIndexLiveData() = selectedChoiceIndexLiveData

    private fun clearErrors() {
        errorMessageData.setValue(null)
        errorState.setValue(null)
    }

    fun isSelectedChoiceOther() = selectedChoiceIsOther.value == true

    fun selectChoiceIndex(position: Int) {
        selectedChoiceIndex = position
        selectedChoiceIndexLiveData.setValue(position)
    }

    /**
     * Builds a fresh model from the same entity, so the selection, the text and the errors are not
     * carried over.
     */
    fun copy() = EventTicketInfoFieldChoiceModel(entity)

    // Fewer columns when the longest choice name is longer
    val spanCount: Int get() {
        entity.option?.choices?.run {
            if (isEmpty())
                return 1
            else  {
                // Names that are null count as length 0. For example, a longest name of 4
                // characters gives 2 columns, 3 or fewer gives 3, and 6 gives 1.
                val longestName = maxByOrNull { it.name?.length ?: 0 }?.name?.length ?: 0
                return when {
                    longestName <= 3 -> 3
                    longestName <= 5 -> 2
                    else -> 1
                }
            }
        } ?: return 1
    }


    /**
     * Sets the same field and LiveData as selectChoiceIndex.
     */
    fun selectChoice(index: Int) {
       selectedChoiceIndex = index
        selectedChoiceIndexLiveData.setValue(index)
    }
}
