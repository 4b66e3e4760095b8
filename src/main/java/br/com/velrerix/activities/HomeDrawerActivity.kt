package br.com.velrerix.activities

import android.view.View
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.presentation.home.starter.HomeStarterActivity

/**
 * The home with drawer: the concrete [HomeStarterActivity], the home of a church on
 * the starter plan ([PLAN], the church's "plan"); [HomeActivity.start] opens it for such a member.
 */
class HomeDrawerActivity : HomeStarterActivity() {

    /** The unread count shows only while there are unread notifications. */
    override fun setUnreadBadge(show: Boolean) {
        // GONE lets the hidden count take no space.
        binding.homeViewContent.tvCountNotification.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        /** The church plan whose members get the home with drawer. */
        const val PLAN = "starter"

        /**
         * The plan is compared ignoring case, so "Starter" also matches. A null member, group or
         * plan gives false.
         */
        @JvmStatic
        fun isFor(member: BasicUserPerson?) = PLAN.equals(member?.tertiaryGroup?.plan, ignoreCase = true)
    }
}
