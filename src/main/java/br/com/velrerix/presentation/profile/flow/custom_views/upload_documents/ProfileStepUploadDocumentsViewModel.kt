package br.com.velrerix.presentation.profile.flow.custom_views.upload_documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R
import profilestep.ProfileStepResult
import java.io.File

/**
 * The documents step: the member picks a file (camera or gallery) and it becomes the document
 * payload that ProfileFlowViewModel sends with the member's fields (created when the member has no
 * document of this type yet, replaced by id otherwise). The member's current document of this step
 * is its value (the document id) when the flow opens.
 */
class ProfileStepUploadDocumentsViewModel(profileStep: ProfileStep) : BaseStepViewModel(profileStep) {

    /** The document to send: the id of the member's current one (null: create), its type, the file's path. */
    data class DocumentPayload(
        val documentId: Int?,
        val documentType: String,
        val fileName: String
    )

    private val currentDocumentsSource = MutableLiveData<Resource<*>>()
    val currentDocumentsState: LiveData<Resource<*>> = currentDocumentsSource

    private val uploadSource = MutableLiveData<Resource<*>>()
    val uploadState: LiveData<Resource<*>> = uploadSource

    /**
     * Set once the view has handled the current document; the state is published only in init, so
     * this keeps a re-created view from handling it again.
     */
    private var currentDocumentsLoaded = false

    /** The member's current document of this step, or null when there is none. */
    val currentDocumentId: Int? = (profileStep.value as? Number)?.toInt()
        ?: (profileStep.value as? String)?.toIntOrNull()

    var payload: DocumentPayload? = null
        private set

    init {
        // Published at creation from the step's value, with no load behind it: success carries the
        // id, or null when there is none.
        currentDocumentsSource.value = Resource.success(currentDocumentId)
    }

    fun shouldHandleCurrentDocuments() = !currentDocumentsLoaded

    fun onCurrentDocumentsLoaded() {
        currentDocumentsLoaded = true
    }

    /** Turns the picked file into the step's payload; a path that names no file is an error. */
    fun uploadDocument(path: String) {
        uploadSource.value = Resource.loading<Any>()

        val file = File(path)
        // A blank or missing path leaves payload as it was, so an earlier good pick still counts.
        if (path.isBlank() || !file.exists()) {
            uploadSource.value = Resource.error<Any>(
                CustomThrowable(R.string.profile_error_document_not_found, "Document file not found: $path")
            )
            return
        }

        // The step's key is the document type; a null id makes the flow create a document instead
        // of replacing one.
        val documentPayload = DocumentPayload(currentDocumentId, profileStep.key, file.path)
        payload = documentPayload
        uploadSource.value = Resource.success(documentPayload)
    }

    /** Clears the finished upload, so a state delivered again is not handled twice. */
    fun onUploadFinished() {
        uploadSource.value = Resource.empty<Any>()
    }

    /**
     * The step is valid only after a picked file was found.
     */
    override fun isValid() = payload != null

    override fun buildValidatedValue() = payload?.let {
        // Only the file name goes into the value, e.g. "/cache/doc.jpg" gives "doc.jpg"; the full
        // path stays in the payload.
        ProfileStepResult(profileStep, hashMapOf(profileStep.key to File(it.fileName).name), profileStep.nextStep)
    }

    /**
     * With no validated value, the step moves on by its alternate next step when it has one.
     */
    override fun buildValue() = ProfileStepResult(profileStep, null, profileStep.alternateNextStep ?: profileStep.nextStep)
}
