package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.home.HomeRadio
import br.com.velrerix.models.player.Radio
import br.com.velrerix.presentation.home.starter.HomeStarterActivity
import br.com.velrerix.presentation.service.RadioPlayerStarter
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The home's radios (the home adds it under its content when the church has radios): the
 * section's title and one row a radio, from the view model of the home that holds it.
 */
class HomeProRadioFragment : Fragment() {

    /**
     * The model is shared with the activity, so this reads the same feed the activity loads.
     */
    private val viewModel: HomeProViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            id = R.id.home_radio_list
            orientation = LinearLayout.VERTICAL
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as LinearLayout
        // Observing through viewLifecycleOwner drops the observer with the view, so a recreated
        // view never gets two observers.
        radios().observe(viewLifecycleOwner) { radios ->
            list.removeAllViews()
            // The list is rebuilt on every emission, with the section title first.
            list.addView(TextView(requireContext()).apply { setText(R.string.home_pro_radios) })
            // Radios without a url are left out, so the tapped index refers to playable and the
            // url!! below cannot fail.
            val playable = radios.orEmpty().filter { it.url != null }
            playable.forEachIndexed { index, radio ->
                list.addView(TextView(requireContext()).apply {
                    text = radio.title
                    // This padding is in raw pixels, not dp.
                    setPadding(0, 8, 0, 8)
                    // a tap plays the radio in RadioPlayerService, with the others for its next/previous
                    setOnClickListener { RadioPlayerStarter.play(requireContext(), playable.map { Radio(it.title, it.image.orEmpty(), it.url!!) }, index) }
                })
            }
        }
    }

    /** The radios of the home that holds it: the home with drawer's featured items, else the home's feed. */
    private fun radios(): LiveData<List<HomeRadio>?> =
        (activity as? HomeStarterActivity)?.homeViewModel?.featuredItems?.map { items -> items?.map { it.radio } }
            ?: viewModel.getRadios()
}
