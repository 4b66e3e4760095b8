/*
 * Shows a contact form whose send button builds an e-mail intent and hands it to an app chooser.
 * The recipient is the stored user's tertiaryGroup email, and the subject and body are whatever is
 * typed into the form. onCreateView must set binding before onViewCreated attaches the click
 * listener. Each onResume logs a screen_view analytics event.
 */
package br.com.velrerix.presentation.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentContactBinding
import app.util.AnalyticsTracker
import app.util.AppPreferences
import ui.status.BaseFragment

/**
 * Contact form that sends the user's message by e-mail
 */
class ContactFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws.
     */
    lateinit var binding: FragmentContactBinding
    companion object {
        fun newInstance() = ContactFragment()
        private const val MAILTO_URI = "mailto:"
        private const val SUBJECT_PARAM = "?subject="
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are not applied.
        binding = FragmentContactBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view event.
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    fun trackScreenView() {
        val analytics = AnalyticsTracker()
        analytics.putString("screen_name", "contact_home")
        analytics.logEvent(requireContext(), "screen_view")
    }

    fun bindClickListeners() {
        binding.sendButton.setOnClickListener {
            val user = AppPreferences.getInstance().getUser()!!
            val tertiaryGroup = user.tertiaryGroup
            val email = if (tertiaryGroup == null) "" else tertiaryGroup.email
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle the
            // mailto scheme.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(MAILTO_URI)
            // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, binding.subjectInput.text.toString())
            intent.putExtra(Intent.EXTRA_TEXT, binding.messageInput.text.toString())
            // The chooser shows the app picker on every send instead of using a remembered default
            // app.
            startActivity(Intent.createChooser(intent, "Enviar email usando: "))
        }
    }
}
