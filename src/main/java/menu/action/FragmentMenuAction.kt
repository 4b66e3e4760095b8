/*
 * Shows one fixed fragment in a given container, replacing whatever is there, after handing it the
 * menu arguments and title as a Bundle.
 */
package menu.action

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.util.ActivityResolver

class FragmentMenuAction(
    private val fragment: Fragment,
    @IdRes
    private val containerId: Int
) : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        // Arguments are set before the transaction so the fragment has them once attached. The
        // same fragment instance is used on every call, so each call overwrites the earlier
        // arguments.
        fragment.arguments = fragmentArguments(arguments, title)

        ActivityResolver.resolve(context)
            .supportFragmentManager.beginTransaction()
            .replace(containerId, fragment).commit()
    }

    /**
     * Each argument becomes a string entry under its key, and a later duplicate key overwrites an
     * earlier one. The title is stored under EXTRA_TITLE only when it is not null.
     */
    private fun fragmentArguments(arguments: List<MenuArgument>, title: String?): Bundle {
        val bundle = Bundle()

        arguments.forEach {
            bundle.putString(it.key, it.value)
        }

        if (title != null) {
            bundle.putString("EXTRA_TITLE", title)
        }

        return bundle
    }
}
