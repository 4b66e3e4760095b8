package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The home's fourth tab ("Mais"): its toolbar and title.
 */
class HomeProOptionFourFragment : HomeProTabFragment(R.string.home_navigation_option_four) {

    /**
     * The arguments are an empty Bundle, never null.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeProOptionFourFragment = HomeProOptionFourFragment().apply { arguments = Bundle() }
    }
}
