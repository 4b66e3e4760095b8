/*
 * Tracks an uploaded file for a ticket info field. setFileResponse and reset push a Resource into
 * LiveData, fileTitle derives a non-blank title from it, and validate treats a blank title as no
 * file. The field type selects the accepted MIME types and the size-limit message.
 * openFileOptionsFunc is a callback slot that defaults to doing nothing.
 */
package br.com.velrerix.presentation.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.vndvivendonovodeus.R

class EventTicketInfoFieldFileModel(entity: EventTicketInfoFieldEntity) : EventTicketInfoFieldModel<Any?>(entity) {
    private val fileResponseData: MutableLiveData<Resource<Any?>> = MutableLiveData()
    val fileResponse: LiveData<Resource<Any?>> = fileResponseData
    /**
     * The title is non-blank only on SUCCESS, so a loading or failed response counts as no file.
     * Like any map, it updates only while observed.
     */
    val fileTitle = fileResponse.map { response -> if (response.status == Status.SUCCESS) "Arquivo" else "" }

    override fun validate(): Boolean {
        var result = false
        // A required field with no file posts the mandatory-field error and returns false, and
        // every other case clears the error and returns true. postValue applies on the main thread
        // later, so errorState may change after this returns.
        if (fileTitle.value.isNullOrBlank()) {
            if (entity.isRequired) {
                errorState.postValue(R.string.event_ticket_purchase_info_field_item_mandatory_field)
            } else {
                errorState.postValue(null)
                result = true
            }
        } else {
            errorState.postValue(null)
            result = true
        }

        return result
    }
    val acceptedMimeTypes: Array<String>
        get() = when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.IMAGE -> arrayOf("image/png", "image/jpeg")
            EventTicketInfoFieldEnumChoiceModel.UPLOAD -> arrayOf("application/pdf")
            else -> arrayOf("image/png", "image/jpeg", "application/pdf")
        }

    val maxFileSizeMessage: Int
        get() = when (fieldType) {
            EventTicketInfoFieldEnumChoiceModel.IMAGE -> R.string.event_ticket_purchase_info_field_item_max_file_size_images
            EventTicketInfoFieldEnumChoiceModel.UPLOAD -> R.string.event_ticket_purchase_info_field_item_max_file_size_file
            else -> R.string.event_ticket_purchase_info_field_item_max_file_size_all
        }

    var openFileOptionsFunc: (EventTicketInfoFieldFileModel) -> Unit = {}

    fun setFileResponse(eventTicketInfoFieldFileModelResponse: Resource<Any?>) {
        fileResponseData.setValue(eventTicketInfoFieldFileModelResponse)
    }

    fun copy() = EventTicketInfoFieldFileModel(entity)

    fun reset() {
        // Replaces any earlier response, and fileTitle then follows the status of the empty
        // resource.
        fileResponseData.setValue(Resource.Companion.empty())
    }

    override fun getValue(): Any? =
        (fileResponse.value?.data as? EventOrganizerModel)?.entity?.name
}
