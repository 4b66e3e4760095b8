/*
 * Links the form to LiveDetailAcceptJesusViewModel, which is built from the transmission string
 * stored in the arguments. The send button passes the raw field values to the view model. Two
 * LiveData answer: a string resource id for the first wrong field, and a DonationState for the
 * sending. Both write into the same message line, so the latest answer replaces whatever was shown
 * before.
 */
package br.com.velrerix.presentation.live.detail.acceptjesus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LiveDetailAcceptJesusFragmentBinding
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.DonationState

/**
 * The live detail's accept-Jesus form under the player: the person who decided for
 * Jesus during the transmission leaves a name, birthday and contact; once sent, the form clears
 * and says so.
 */
class LiveDetailAcceptJesusFragment : Fragment() {

    /**
     * The argument is read when the view model is first created; a missing key becomes an empty
     * string, and missing arguments make requireArguments throw.
     */
    private val viewModel: LiveDetailAcceptJesusViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_TRANSMISSION).orEmpty())
    }

    private lateinit var binding: LiveDetailAcceptJesusFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveDetailAcceptJesusFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text goes unchecked and untrimmed; the view model trims it, parses the birthday
        // strictly, and ignores taps while a send is Loading.
        binding.btnAcceptJesusSend.setOnClickListener {
            viewModel.send(
                binding.etAcceptJesusName.text.toString(),
                binding.etAcceptJesusBirthday.text.toString(),
                binding.etAcceptJesusCellphone.text.toString(),
                binding.cbAcceptJesusWhatsapp.isChecked,
                binding.etAcceptJesusEmail.text.toString(),
            )
        }
        // A null error clears the message line, so a correct resubmission removes the old warning.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            binding.tvAcceptJesusMessage.text = error?.let { getString(it) }
        }
        viewModel.sendState.observe(viewLifecycleOwner) { state ->
            binding.btnAcceptJesusSend.isEnabled = state !is DonationState.Loading
            when (state) {
                is DonationState.Success -> {
                    // After a successful send every text field and the WhatsApp box are reset, so
                    // the form starts empty again.
                    listOf(binding.etAcceptJesusName, binding.etAcceptJesusBirthday,
                        binding.etAcceptJesusCellphone, binding.etAcceptJesusEmail).forEach { it.text = null }
                    binding.cbAcceptJesusWhatsapp.isChecked = false
                    binding.tvAcceptJesusMessage.setText(R.string.accept_jesus_sent)
                }
                is DonationState.Error -> binding.tvAcceptJesusMessage.setText(R.string.accept_jesus_failed)
                else -> {}
            }
        }
    }

    companion object {
        private const val ARG_TRANSMISSION = "ARG_TRANSMISSION"

        /** The form for the transmission at [transmission] ("/api/v1/transmission/{id}/"). */
        fun newInstance(transmission: String) = LiveDetailAcceptJesusFragment().apply {
            // The key written here is the one the viewModel factory reads back.
            arguments = Bundle().apply { putString(ARG_TRANSMISSION, transmission) }
        }
    }
}
