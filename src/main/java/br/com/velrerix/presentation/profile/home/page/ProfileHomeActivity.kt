/*
 * Shows a member's profile flows in a list, opens the flow screen when one is tapped, and reacts
 * to what that screen returns. onCreate binds the view model and starts collectors for its profile
 * state and its chat messages. The collectors run while the activity is at least STARTED. Each
 * successful profile state rebuilds the adapter's items and caches the member's first name. Taps
 * go through flowListener to openFlow. Results with request code 100 either reload the profile or
 * open the next flow by type. Code 103 with result 104 appends returned chat messages to the view
 * model.
 */
package br.com.velrerix.presentation.profile.home.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.velrerix.databinding.ProfileHomeActivityBinding
import br.com.velrerix.domain.model.member_profile.Observation as ChatMessage
import br.com.velrerix.domain.model.profile.ProfileFlow
import br.com.velrerix.presentation.base.activity.BaseActivity
import state.DonationState
import br.com.velrerix.presentation.profile.chat.page.ProfileChatActivity
import br.com.velrerix.presentation.profile.flow.ProfileFlowActivity
import br.com.velrerix.vndvivendonovodeus.R
import databindingdelegate.ActivityBindingFactory
import flowitem.ProfileFlowCallback
import flowitem.ProfileFlowItem
import flowlist.ProfileFlowAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileHomeActivity : BaseActivity() {
    companion object {
        /**
         * Uses startActivityForResult, so the caller's onActivityResult receives the given
         * requestCode when this screen finishes.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ProfileHomeActivity::class.java), requestCode)
        }
    }

    private val binding by ActivityBindingFactory.create<ProfileHomeActivityBinding>(R.layout.profile_home_activity)
    private val viewModel by viewModel<ProfileHomeViewModel>()

    /**
     * Set only in setupRecycler; calls through it use safe calls, so they do nothing while it is
     * still null.
     */
    private var adapter: ProfileFlowAdapter? = null

    private var flowHelper: ProfileHomeDialogFragment? = null
    private var memberFirstName: String? = null
    private var chatMessages: ArrayList<ChatMessage>? = null

    private val flowListener = object : ProfileFlowCallback {
        override fun onFlowClick(
            profileFlow: ProfileFlow,
            firstName: String?,
            isEnabled: Boolean,
        ) {
            // A disabled flow only shows a toast and never opens.
            if (!isEnabled) {
                Toast.makeText(this@ProfileHomeActivity, R.string.profile_home_toast_block, Toast.LENGTH_SHORT).show()
                return
            }

            // Only visible steps are passed on; a null steps list stays null.
            openFlow(profileFlow.copy(steps = profileFlow.steps?.filter { it.isVisible }), firstName)
        }
    }

    private fun openNextFlow(nextFlowType: String?) {
        if (nextFlowType == null) return

        // The next flow is looked up among the adapter's current items; a type with no matching
        // item returns silently.
        val nextFlow = adapter?.getItemByFlowType(nextFlowType) ?: return

        ProfileFlowActivity.start(
            this,
            nextFlow.flow.copy(steps = nextFlow.flow.steps?.filter { it.isVisible }),
            requestCode = 100
        )
    }

    private fun openFlow(
        profileFlow: ProfileFlow,
        firstName: String?,
    ) {
        // Reads the flow list from the current state, cast as Success, since flow items are only
        // submitted from a Success state.
        val profileWithFlows = (viewModel.uiStateFlow.value as DonationState.Success<ProfileHomeViewModel.ProfileWithFlows>).data

        // The position is the flow's index in flowsList matched by id: the third flow gives 2, and
        // no match gives -1.
        val index = profileWithFlows.flowsList.indexOfFirst { it.id == profileFlow.id }
        profileFlow.position = index

        // When firstName is null, an empty name is sent with showFirstName set to false.
        ProfileFlowActivity.start(
            this,
            profileFlow = profileFlow,
            firstName = firstName.orEmpty(),
            showFirstName = firstName != null,
            requestCode = 100,
        )
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbarDefault.toolbar)
        title = getString(R.string.profile_home_toolbar_title)
    }

    private fun setupRecycler() {
        binding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = ProfileFlowAdapter().also { this@ProfileHomeActivity.adapter = it }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // 100: a profile flow returned; 102 asks for the next flow, RESULT_PROFILE_UPDATED for a profile reload
        if (requestCode == 100) {
            // Any other result code from the flow screen is ignored.
            when (resultCode) {
                ProfileFlowActivity.RESULT_PROFILE_UPDATED -> viewModel.loadMemberProfile()
                102 -> openNextFlow(data?.getStringExtra("br.com.velrerix.next_flow_type"))
            }
        }

        if (requestCode == 103 && resultCode == 104) {
            // The "br.com.velrerix.chat" list is required here: a result of 104 without it throws
            // instead of being ignored.
            viewModel.addMessages(data?.extras?.getParcelableArrayList("br.com.velrerix.chat")!!)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The data-binding layout observes the view model's observable values through this
        // lifecycle owner.
        binding.lifecycleOwner = this@ProfileHomeActivity
        binding.viewModel = viewModel

        setupToolbar()
        initFlowHelper()
        observeMemberProfile()
        observeChatMessages()
        setupRecycler()
        setupClickListeners()
    }

    private fun observeChatMessages() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted each time it reaches
            // STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messagesFlow.collect {
                    chatMessages = ArrayList(it)
                }
            }
        }
    }

    private fun observeMemberProfile() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect {
                    // Non-Success states leave the current list and cached name unchanged.
                    if (it !is DonationState.Success) {
                        return@collect
                    }

                    val profileWithFlows = it.data
                    val memberProfile = profileWithFlows.memberProfile

                    adapter?.submitList(profileWithFlows.flowsList.map { ProfileFlowItem(it, memberProfile, flowListener) })

                    // Keeps the text before the first space, so "First Middle Last" becomes
                    // "First"; a null name gives null.
                    memberFirstName = memberProfile.name?.split(" ")?.first()

                    // Rebuilds the options menu so it can pick up the new profile data.
                    invalidateOptionsMenu()
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.chatButton.setOnClickListener {
            // Passes a copy of the view model's current messages, with request code 103, which
            // onActivityResult matches against result 104.
            ProfileChatActivity.start(this, ArrayList(viewModel.messagesFlow.value), memberFirstName, 103)
        }
    }

    private fun initFlowHelper() {
        flowHelper = ProfileHomeDialogFragment.newInstance()
    }
}
