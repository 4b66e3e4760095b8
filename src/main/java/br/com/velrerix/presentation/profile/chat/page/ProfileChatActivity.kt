/*
 * Shows a chat of Observation messages for one user and lets the user send new ones through
 * ProfileChatViewModel. The caller opens it with start, passing earlier messages and a user name
 * as extras. onCreate builds the list, toolbar and title, then loads those extras into the adapter
 * and observes send results. Each successful send is added both to the adapter and to messages,
 * and messages is returned to the caller on back.
 */
package br.com.velrerix.presentation.profile.chat.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.velrerix.domain.model.member_profile.Observation
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.vndvivendonovodeus.R
import chat.ProfileChatAdapter
import app.databinding.ActivityProfileChatBinding
import databindingdelegate.ActivityBindingFactory
import state.DonationState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.KeyboardHelper.hideKeyboard
import app.ui.SnackbarHelper2.show as showMessage

class ProfileChatActivity : BaseActivity() {
    private val binding: ActivityProfileChatBinding by ActivityBindingFactory(R.layout.activity_profile_chat)
    private val viewModel: ProfileChatViewModel by viewModel()
    /**
     * Set by setupRecyclerView. Until then it is null, and every adapter?. call is skipped.
     */
    private var adapter: ProfileChatAdapter? = null
    private var userName: String? = null
    /**
     * Holds only the messages sent successfully on this screen, not the ones passed in, because
     * onBackPressed returns only these.
     */
    private val messages = arrayListOf<Observation>()

    private fun loadExtras() {
        userName = intent.getStringExtra("br.com.velrerix.user_name")
        // If the extra is missing, the adapter gets an empty list instead of failing.
        val pendencyMessages = intent.getParcelableArrayListExtra<Observation>("br.com.velrerix.pendency")

        adapter?.setMessages(pendencyMessages?.toList() ?: emptyList(), userName = userName)

        scrollToBottom()
    }

    private fun scrollToBottom() {
        // Scrolls to the last index, so with 5 items it goes to position 4. An empty list is
        // skipped, which avoids scrolling to -1.
        adapter?.takeIf { it.itemCount > 0 }?.let {
            // The adapter must be set first, as onCreate does before loadExtras.
            binding.rvMessages.smoothScrollToPosition(it.itemCount - 1)
        }
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbarDefault.toolbar)
        setTitle(getString(R.string.profile_chat_title))
    }

    private fun setupRecyclerView() {
        with(binding.rvMessages) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter is stored in both places. this@ is needed because, inside with, the bare
            // name refers to the RecyclerView's own adapter.
            adapter = ProfileChatAdapter().also { profileChatAdapter -> this@ProfileChatActivity.adapter = profileChatAdapter }
        }
    }

    private fun setupInfoTitle() {
        // The name is read here as well, so the title has it before loadExtras runs.
        userName = intent.getStringExtra("br.com.velrerix.user_name")

        val infoTitle = resources.getString(R.string.profile_chat_info_title, userName)

        binding.txtInfoTitle.text = infoTitle
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The extra is attached even when the list is empty, so the caller always receives it.
        intent.putParcelableArrayListExtra("br.com.velrerix.chat", messages)
        // 104 when messages were sent in this screen, 105 otherwise
        setResult(if (messages.isEmpty()) 105 else 104, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolves the lazy view model before the binding is touched
        viewModel

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // This order matters: the adapter must exist before loadExtras fills it and scrolls.
        setupRecyclerView()

        setupToolbar()

        setupInfoTitle()

        loadExtras()

        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_chat_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    private fun setupObservers() {
        // Loading and Empty states reach the else branch and change nothing on screen.
        viewModel.resultLiveData.observe(this) { state ->
            when (state) {
                is DonationState.Error -> showMessage(this, R.string.profile_chat_send_error)
                is DonationState.Success -> {
                    // The Contestation returned by the send is mapped into an Observation, with
                    // its datetime becoming the message date.
                    val newMessage =
                        Observation(
                            source = state.data.source,
                            observation = state.data.observation,
                            date = state.data.datetime,
                        )

                    messages.add(newMessage)

                    adapter?.addMessage(newMessage)
                    scrollToBottom()

                    hideKeyboard(this)
                }
                else -> {}
            }
        }
    }

    companion object {
        fun start(
            activity: Activity,
            messagesExtra: ArrayList<Observation>,
            userName: String?,
            requestCode: Int,
        ) {
            val intent =
                Intent(activity, ProfileChatActivity::class.java).apply {
                    putParcelableArrayListExtra("br.com.velrerix.pendency", messagesExtra)
                    putExtra("br.com.velrerix.user_name", userName)
                }

            // The caller receives result code 104 or 105, together with this requestCode, when the
            // chat closes.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
