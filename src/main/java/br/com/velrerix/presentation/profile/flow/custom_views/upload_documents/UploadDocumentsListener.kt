package br.com.velrerix.presentation.profile.flow.custom_views.upload_documents

/**
 * The screen hosting the documents step: it picks the file (camera or gallery) and keeps the
 * uploaded document's payload for the flow's submission.
 */
interface UploadDocumentsListener {
    fun onCameraSelected()

    fun onGallerySelected()

    /**
     * The payload holds the picked file's path, not its contents.
     */
    fun onDocumentPayload(payload: ProfileStepUploadDocumentsViewModel.DocumentPayload)
}
