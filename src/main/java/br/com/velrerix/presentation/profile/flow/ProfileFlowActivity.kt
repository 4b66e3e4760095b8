package br.com.velrerix.presentation.profile.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.databinding.ProfileFlowActivityBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.domain.model.profile.ProfileFlow
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import databindingdelegate.ActivityBindingFactory
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.DonationState

/**
 * One profile flow, step by step: ProfileFlowViewModel says which step is shown (forward as the
 * member answers, backward on back) and each step is a ProfileGenericStepFragment in the flow
 * container, which the view model shares with it. When the last step is answered the view model
 * sends the member's fields (and document); once saved the screen closes with RESULT_PROFILE_UPDATED,
 * so the profile home loads the profile again. The member's first name greets them when the
 * caller asks for it.
 */
class ProfileFlowActivity : BaseActivity(), ProfileStepListener {

    companion object {
        const val EXTRA_PROFILE_FLOW = "br.com.velrerix.profile_flow"
        const val EXTRA_FIRST_NAME = "br.com.velrerix.first_name"
        const val EXTRA_SHOW_FIRST_NAME = "br.com.velrerix.show_first_name"

        /** The flow was saved: the profile home loads the member's profile again. */
        const val RESULT_PROFILE_UPDATED = 12024

        /**
         * By default there is no name and no greeting. The result comes back to the caller under
         * requestCode.
         */
        fun start(
            activity: Activity,
            profileFlow: ProfileFlow,
            firstName: String = "",
            showFirstName: Boolean = false,
            requestCode: Int
        ) {
            val intent = Intent(activity, ProfileFlowActivity::class.java)
                .putExtra(EXTRA_PROFILE_FLOW, profileFlow)
                .putExtra(EXTRA_FIRST_NAME, firstName)
                .putExtra(EXTRA_SHOW_FIRST_NAME, showFirstName)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val binding by ActivityBindingFactory.create<ProfileFlowActivityBinding>(R.layout.profile_flow_activity)

    private val profileFlow: ProfileFlow by lazy {
        // Lazy, so the intent is read only after creation. A missing flow throws instead of
        // showing an empty screen.
        intent.getParcelableExtra<ProfileFlow>(EXTRA_PROFILE_FLOW)
            ?: throw IllegalArgumentException("ProfileFlow must be provided")
    }

    /** The flow opens on its first step, and every step is answered before it is sent. */
    private val viewModel: ProfileFlowViewModel by viewModel { parametersOf(profileFlow, "", false) }

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so the layout's bound LiveData values follow this activity's lifecycle.
        binding.lifecycleOwner = this
        setupToolbar(binding.toolbar)
        title = profileFlow.name.orEmpty()
        setupGreeting()

        // Built once and reused for every save; onDestroy cancels it.
        loadingDialog = LoadingDialog.Builder(this)
            .setTitleAndMessageRes(R.string.profile_flow_saving_title, R.string.profile_flow_saving_subtitle)
            .build()

        // Back goes to the previous step first; the flow closes only from the first step.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onStepBack()
        })

        observeSteps()
        observeState()
    }

    private fun setupGreeting() {
        val firstName = intent.getStringExtra(EXTRA_FIRST_NAME).orEmpty()
        val showFirstName = intent.getBooleanExtra(EXTRA_SHOW_FIRST_NAME, false)

        if (showFirstName && firstName.isNotBlank()) {
            binding.greetingText.text = getString(R.string.profile_flow_greeting, firstName)
            binding.greetingText.visibility = View.VISIBLE
        } else {
            binding.greetingText.visibility = View.GONE
        }
    }

    /**
     * The step's image picker starts the camera, gallery and crop from this activity; their
     * results go on to the step shown, which hands the picked file to its view.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When no step is shown yet, the result reaches no step.
        supportFragmentManager.findFragmentById(R.id.flow_container)?.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeSteps() {
        viewModel.currentStep.observe(this) { step ->
            step ?: return@observe
            showStep(step)
            updateStepCounter()
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { event ->
            when (event.getContentIfNotHandled()) {
                is DonationState.Loading -> loadingDialog?.show()
                is DonationState.Success -> {
                    loadingDialog?.cancel()
                    Toast.makeText(this, R.string.profile_flow_saved, Toast.LENGTH_SHORT).show()
                    finishWithResult(RESULT_PROFILE_UPDATED)
                }
                is DonationState.Error -> {
                    loadingDialog?.cancel()
                    SnackbarHelper2.show(this, getString(R.string.profile_flow_save_error))
                }
                else -> Unit
            }
        }
    }

    /**
     * Places the step's fragment in the container, unless the container already shows that step
     * (the fragment the system restored after a configuration change).
     */
    private fun showStep(step: ProfileStep) {
        val current = supportFragmentManager.findFragmentById(R.id.flow_container)
        // The restored step is recognised only if its fragment's arguments keep the step under
        // this key and the steps are equal.
        if (current?.arguments?.getParcelable<ProfileStep>("PROFILE_STEP_ARG") == step) return

        val transaction = supportFragmentManager.beginTransaction()
        // The first step appears without any animation.
        if (current != null) {
            // Forward slides the new step in from the left; back fades it in while the old one
            // slides out to the right.
            if (viewModel.lastMovement == ProfileFlowViewModel.StepMovement.FORWARD) {
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out)
            } else {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.slide_out_right)
            }
        }
        transaction.replace(R.id.flow_container, ProfileGenericStepFragment.newInstance(step, this))
            .commit()
    }

    /** "Step x of y" over the steps the member answers (a tutorial's first page is not counted). */
    private fun updateStepCounter() {
        val offset = viewModel.tutorialStepOffset
        // Example: offset 1, lastStepIndex 5 gives total 5. The minimum of 1 keeps the progress
        // division from dividing by zero.
        val total = (viewModel.lastStepIndex + 1 - offset).coerceAtLeast(1)
        // Example: stepIndex 0 with offset 1 gives 0, the uncounted tutorial page. stepIndex 3
        // gives 3.
        val current = (viewModel.stepIndex + 1 - offset).coerceIn(0, total)

        // INVISIBLE keeps the counter's space, so the layout does not shift when it appears.
        binding.stepCounterText.visibility = if (current > 0) View.VISIBLE else View.INVISIBLE
        binding.stepCounterText.text = getString(R.string.profile_flow_step_counter, current, total)
        // Integer division: 3 of 5 gives 60, and 1 of 3 gives 33.
        binding.stepProgress.progress = current * 100 / total
    }

    /** Back goes to the step answered before; on the first step it leaves the flow. */
    private fun onStepBack() {
        // At index 0 the activity finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        if (viewModel.stepIndex > 0) {
            viewModel.moveBack()
        } else {
            finish()
        }
    }

    /** The member left the end-of-flow dialog by its back button: the flow closes, saved. */
    override fun onBack() = finishWithResult(RESULT_PROFILE_UPDATED)

    /** The member chose to leave the remaining fields for later: the flow closes as it is. */
    override fun onSkip() = finishWithResult(RESULT_PROFILE_UPDATED)

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onDestroy() {
        // Keeps the dialog from outliving the activity's window.
        loadingDialog?.cancel()
        super.onDestroy()
    }
}
