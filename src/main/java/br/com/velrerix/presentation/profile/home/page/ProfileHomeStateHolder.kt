package br.com.velrerix.presentation.profile.home.page

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * The visibility of the profile home's review panel (alterationVisible) and of its pending mark
 * (pendencyStatus), as View visibility values; both start GONE.
 */
class ProfileHomeStateHolder {
    /**
     * Holds View visibility constants, not booleans; set View.VISIBLE to show.
     */
    val alterationVisible = MutableLiveData(View.GONE)
    val pendencyStatus = MutableLiveData(View.GONE)
}
