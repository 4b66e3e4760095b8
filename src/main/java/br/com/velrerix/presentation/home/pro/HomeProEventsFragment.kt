package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The home's third tab, the events (the activity creates the event list, highlighted and calendar view
 * models it shares): its toolbar and title.
 */
class HomeProEventsFragment : HomeProTabFragment(R.string.home_navigation_option_three) {

    /**
     * The arguments are an empty Bundle, never null.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeProEventsFragment = HomeProEventsFragment().apply { arguments = Bundle() }
    }
}
