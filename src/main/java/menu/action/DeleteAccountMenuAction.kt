/*
 * Shows the delete-account dialog under the tag "delete_account". When the context is not a
 * FragmentActivity, nothing happens, because the dialog needs that activity's fragment manager.
 */
package menu.action

import android.content.Context
import androidx.fragment.app.FragmentActivity
import br.com.velrerix.presentation.settings.delete_account.DeleteAccountDialog

class DeleteAccountMenuAction : MenuAction {

    override fun execute(context: Context, arguments: List<MenuArgument>, title: String?) {
        if (context is FragmentActivity) {
            DeleteAccountDialog.newInstance().show(context.supportFragmentManager, "delete_account")
        }
    }
}
