/*
 * Shows the upload-documents profile step. Its two buttons hand gallery and camera choices to an
 * outside listener, which later passes the chosen file path back through uploadDocument. Two
 * Resource LiveData streams from the view model drive the view: upload state and current-documents
 * state. Each stream has its own loading dialog, shows errors as a long toast, and runs its own
 * success callback. After a successful upload, the payload goes to the listener and the view model
 * is told the upload finished. Current-documents events are ignored unless the view model says to
 * handle them.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.upload_documents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.ProfileCustomViewUploadDocumentsBinding as ProfileStepUploadDocumentsBinding
import dialog.LoadingDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import br.com.velrerix.presentation.model.Resource

class ProfileStepUploadDocumentsView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomView(profileStep, viewLifecycleOwner, context, attrs, defStyle) {
    // Resolved from the hosting activity's Koin scope
    override val viewModel: ProfileStepUploadDocumentsViewModel by MyViewModelInjector(context).activity.inject { parametersOf(profileStep) }

    /**
     * Set by the host. While it is null, button clicks and upload payloads go nowhere.
     */
    var listener: UploadDocumentsListener? = null

    var binding: ProfileStepUploadDocumentsBinding

    /**
     * Each stream has its own dialog, so cancelling one never hides the other's progress.
     */
    private var uploadDialog: LoadingDialog? = null

    private var currentDocumentsDialog: LoadingDialog? = null

    init {
        binding = ProfileStepUploadDocumentsBinding.inflate(LayoutInflater.from(context), this, true)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The select-file button opens the gallery and the upload button opens the camera.
        binding.profileStepUploadDocumentsSelectFileBtn.setOnClickListener { onPrimaryClick(it) }
        binding.profileStepUploadDocumentsUploadFileBtn.setOnClickListener { onSecondaryClick(it) }

        observeDocumentPayload()
        observeCurrentDocuments()

        // The dialogs are built after the observers are registered. A value delivered during
        // observe() finds them null, and the safe calls then skip show and cancel.
        createUploadDialog()
        createCurrentDocumentsDialog()
    }

    private fun onPrimaryClick(view: View) {
        listener?.onGallerySelected()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onCameraSelected()
    }

    /**
     * Starts an upload for a path the host picked. The outcome arrives through the uploadState
     * observer, not through a return value.
     */
    fun uploadDocument(path: String) {
        viewModel.uploadDocument(path)
    }

    fun createCurrentDocumentsDialog() {
        currentDocumentsDialog = LoadingDialog.Builder(context)
            .setTitleAndMessageRes(R.string.profile_item_current_documents_loading_title, R.string.profile_item_current_documents_loading_subtitle)
            .build()
    }

    fun createUploadDialog() {
        uploadDialog = LoadingDialog.Builder(context)
            .setTitleAndMessageRes(R.string.profile_item_upload_documents_loading_title, R.string.profile_item_upload_documents_loading_subtitle)
            .build()
    }

    fun observeCurrentDocuments() {
        viewModel.currentDocumentsState.observe(viewLifecycleOwner, object : Observer<Resource<*>> {
            override fun onChanged(result: Resource<*>) {
                // While the view model declines, every status here is dropped, including loading.
                if (!viewModel.shouldHandleCurrentDocuments()) return

                when (result!!.status) {
                    Status.SUCCESS -> {
                        currentDocumentsDialog?.cancel()

                        // The view model is notified only after the dialog is dismissed.
                        viewModel.onCurrentDocumentsLoaded()
                    }
                    Status.ERROR -> {
                        currentDocumentsDialog?.cancel()

                        // Requires errors on this stream to be CustomThrowable, whose
                        // resourceMessage becomes the toast text.
                        val throwable = result.error as CustomThrowable
                        Toast.makeText(context, throwable.resourceMessage, Toast.LENGTH_LONG).show()
                    }
                    // Any status other than the three handled here is ignored.
                    Status.LOADING -> currentDocumentsDialog?.show(); else -> {}
                }
            }
        })
    }

    fun observeDocumentPayload() {
        viewModel.uploadState.observe(viewLifecycleOwner, object : Observer<Resource<*>> {
            override fun onChanged(result: Resource<*>) {
                when (result!!.status) {
                    Status.SUCCESS -> {
                        uploadDialog?.cancel()

                        // Requires success data to be a DocumentPayload. The listener gets it
                        // before the view model resets.
                        listener?.onDocumentPayload(result.data as ProfileStepUploadDocumentsViewModel.DocumentPayload)

                        // Runs after the listener call, so the payload is handed over before the
                        // upload state is reset.
                        viewModel.onUploadFinished()
                    }
                    Status.ERROR -> {
                        uploadDialog?.cancel()

                        val throwable = result.error as CustomThrowable
                        Toast.makeText(context, throwable.resourceMessage, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> uploadDialog?.show(); else -> {}
                }
            }
        })
    }
}
