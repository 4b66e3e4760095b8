/*
 * Hosts one profile step. It builds the step's view from the ProfileStep in its arguments and
 * wires the next and jump buttons to that step's view model. When the shared flow view model emits
 * events, it shows a completion dialog. ProfileFlowViewModel is scoped to the activity, so step
 * fragments share it. onNextStep records this fragment as stepSelection before reporting the
 * result, and the events observer only reacts when stepSelection is this instance. Document images
 * go from ImagePickerManagement through onActivityResult and onImagePicked into the upload view.
 */
package br.com.velrerix.presentation.profile.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ProfileFinishedDialogBase
import app.databinding.ProfileFinishedLastFlowDialogBinding as ProfileFinishedSingleButtonBinding
import app.databinding.ProfileFinishedEditFlowDialogBinding as ProfileFinishedWithOptionsBinding
import app.databinding.ProfileGenericItemFragmentBinding as ProfileGenericStepBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.base.extensions.hideKeyboard
import br.com.velrerix.presentation.profile.ProfileFragmentFactory
import br.com.velrerix.presentation.profile.flow.custom_views.ProfileStepView
import br.com.velrerix.presentation.profile.flow.custom_views.StepButtonTextProvider
import br.com.velrerix.presentation.profile.flow.custom_views.StepViewFactory
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.ProfileStepUploadDocumentsView
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.ProfileStepUploadDocumentsViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.UploadDocumentsListener
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerCallback
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerManagement
import br.com.velrerix.vndvivendonovodeus.R
import profile.ProfileFinishedModel
import profilestep.ProfileStepResult
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.yalantis.ucrop.UCrop

/**
 * Implements the listener interfaces so the step views, the upload view and the image picker can
 * call back into this fragment.
 */
class ProfileGenericStepFragment : Fragment(), UploadDocumentsListener,
    ImagePickerCallback, ProfileFlowListener, ErrorMessageListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var profileStep: ProfileStep

    /**
     * Uses the activity as owner, so every step fragment in that activity gets the same instance
     * and sees the same events and stepSelection.
     */
    private val viewModel: ProfileFlowViewModel by sharedViewModel(owner = { requireActivity() })

    /**
     * Stays null when the factory's view is not a ProfileStepView; the next and jump buttons then
     * do nothing.
     */
    private var stepView: ProfileStepView? = null

    private lateinit var binding: ProfileGenericStepBinding

    private var loadingDialog: LoadingDialog? = null

    /**
     * Set only by newInstance; dialog buttons call it through a safe call, so with no listener
     * they just close the dialog.
     */
    private var stepListener: ProfileStepListener? = null

    private var imagePickerManagement: ImagePickerManagement? = null

    /**
     * The factory's view is added to the container first. Each binder then casts it and skips
     * silently when the view lacks the type it needs.
     */
    private fun addStepView() = StepViewFactory().create(
        requireContext(),
        viewLifecycleOwner,
        profileStep,
        parentFragmentManager
    ).also {
        binding.stepContainer.addView(it)
    }.apply {
        bindStepView(this)
        bindButtonTexts(this)
        attachUploadListener(this)
    }

    private fun bindButtonTexts(view: Any?) {
        // Views that do not provide button texts keep the layout's default texts.
        val buttonTextsProvider = view as? StepButtonTextProvider ?: return

        // On the last step both buttons show the save texts, whatever the provider returns.
        val nextButtonTextRes = if (viewModel.isAtLastStep)
            R.string.profile_flow_generic_fragment_next_button_save
        else
            buttonTextsProvider.nextButtonTextResource

        val jumpButtonTextRes = if (viewModel.isAtLastStep)
            R.string.profile_flow_generic_fragment_jump_button_save
        else
            buttonTextsProvider.jumpButtonTextResource

        // A null resource id leaves the button's current text in place.
        nextButtonTextRes?.let { binding.nextButton.text = getString(it) }
        jumpButtonTextRes?.let { binding.jumpButton.text = getString(it) }
    }

    private fun attachUploadListener(view: Any?) = (view as? ProfileStepUploadDocumentsView)?.apply {
        listener = this@ProfileGenericStepFragment
    }

    override fun onNextStep(nextStep: ProfileStepResult) {
        // Set before onStepFinished so that an event raised during that call already finds this
        // fragment selected and shows its dialog.
        viewModel.stepSelection = this
        viewModel.onStepFinished(nextStep)
    }

    private fun bindStepView(view: Any?) {
        if (view !is ProfileStepView) return
        stepView = view
        // The jump button shows only for a required step that is not the last step; in every other
        // case it is gone.
        binding.jumpButton.visibility =
            if (view.viewModel.isRequired && !viewModel.isAtLastStep) View.VISIBLE else View.GONE
    }

    private fun showFinishedDialog() {
        // A null events value counts as zero, and a map with three entries gives totalEvents 3.
        val totalEvents = (viewModel.events.value as HashMap<*, *>?).orEmpty().size

        val dialogModel = ProfileFinishedModel(
            viewModel.flow,
            totalEvents
        )

        // skipEnabled is checked first, so it wins even when the model is single-action.
        when {
            viewModel.skipEnabled -> showOptionsDialog(dialogModel)
            dialogModel.isSingleAction() -> showSingleButtonDialog(dialogModel)
            else -> showDefaultDialog(dialogModel)
        }
    }

    private fun showOptionsDialog(dialogModel: ProfileFinishedModel) {
        val view = ProfileFinishedWithOptionsBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view.root)
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false)

        view.lifecycleOwner = viewLifecycleOwner
        view.model = dialogModel

        val dialog = builder.create()

        // Cancels the dialog before notifying the listener, so the listener acts with the dialog
        // already dismissed.
        view.backButton.setOnClickListener {
            dialog.cancel()
            stepListener?.onBack()
        }

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun showDefaultDialog(dialogModel: ProfileFinishedModel) {
        val dialog = ProfileFinishedDialogBase.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialog.root)
        builder.setCancelable(false)

        dialog.lifecycleOwner = viewLifecycleOwner
        dialog.model = dialogModel

        val alertDialog = builder.create()
        // Skip and back both close the dialog first, then call onSkip or onBack.
        dialog.skipButton.setOnClickListener { alertDialog.cancel(); stepListener?.onSkip() }
        dialog.backButton.setOnClickListener { alertDialog.cancel(); stepListener?.onBack() }

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    private fun showSingleButtonDialog(dialogModel: ProfileFinishedModel) {
        val view = ProfileFinishedSingleButtonBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view.root)
        builder.setCancelable(false)

        view.lifecycleOwner = viewLifecycleOwner
        view.model = dialogModel

        val dialog = builder.create()

        view.backButton.setOnClickListener {
            dialog.cancel()
            stepListener?.onBack()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    // Forwards the image picker's activity results to the picker manager
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Camera and gallery results are forwarded only on success, while the crop request is always
        // forwarded with its result code so the manager can handle a cancel.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            imagePickerManagement?.onCameraResult(data)
        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            imagePickerManagement?.onGalleryResult(data)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            imagePickerManagement?.onActivityResult(resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws when the fragment was created without the PROFILE_STEP_ARG parcelable, as
        // newInstance always supplies it.
        profileStep = arguments?.getParcelable<ProfileStep>("PROFILE_STEP_ARG")
            ?: throw IllegalArgumentException("ProfileStep must be provided")

        // Replaces the activity's fragment factory with ProfileFragmentFactory each time this view
        // is created.
        requireActivity().supportFragmentManager.fragmentFactory = ProfileFragmentFactory()

        binding = ProfileGenericStepBinding.inflate(inflater)
        // Lets data-bound expressions in the layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker is created last, so picker callbacks arriving before that hit a null manager
        // and are dropped by the safe calls.
        initLoadingDialog()
        addStepView()
        observeFlow()
        initImagePicker()

        binding.nextButton.setOnClickListener {
            hideKeyboard()
            // Next runs the step's submit, while jump below calls submitUnvalidated; both pass
            // this fragment as the listener for onNextStep.
            stepView?.viewModel?.submit(this)
        }

        binding.jumpButton.setOnClickListener {
            hideKeyboard()
            stepView?.viewModel?.submitUnvalidated(this)
        }
    }

    private fun initImagePicker() {
        imagePickerManagement = ImagePickerManagement(
            requireActivity(),
            true,
            true,
            this
        )
    }

    private fun initLoadingDialog() {
        loadingDialog = LoadingDialog.Builder(requireContext()).setTitleAndMessageRes(
            R.string.profile_basic_info_loading_title,
            R.string.profile_basic_info_loading_subtitle
        ).build()
    }

    private fun observeFlow() {
        viewModel.events.observe(viewLifecycleOwner) {
            // The observer sits on a view model shared by every step fragment, so this check stops
            // the other fragments from also opening a dialog.
            if (viewModel.stepSelection != this) return@observe

            showFinishedDialog()
        }
    }

    override fun onCameraSelected() {
        imagePickerManagement?.showCamera()
    }

    override fun onGallerySelected() {
        imagePickerManagement?.showGallery()
    }

    /**
     * The argument is a string resource id, resolved here before it is shown in a snackbar.
     */
    override fun showError(error: Int) {
        SnackbarHelper2.show(
            requireActivity(),
            requireContext().getString(error)
        )
    }

    /**
     * Forwards the upload view's payload to the shared view model, which keeps it for the rest of
     * the flow.
     */
    override fun onDocumentPayload(payload: ProfileStepUploadDocumentsViewModel.DocumentPayload) {
        viewModel.setDocumentPayload(payload)
    }

    override fun onImagePicked(path: String) {
        val view = stepView
        // Picked images are ignored unless the current step view is the document upload view.
        if (view is ProfileStepUploadDocumentsView) {
            view.uploadDocument(path)
        }
    }

    companion object FragmentFactory {
        /**
         * Puts the step into the arguments bundle so onCreateView can read it. It also stores the
         * listener, which the finished dialogs call.
         */
        fun newInstance(
            profileStep: ProfileStep,
            listener: ProfileStepListener
        ) =
            ProfileGenericStepFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("PROFILE_STEP_ARG", profileStep)
                }
                this.stepListener = listener
            }
    }
}
