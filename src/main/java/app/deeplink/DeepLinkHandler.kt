/*
 * Turns a deep link's query string into a parameter map once, at construction, and then `handle()`
 * opens one of two dialogs. The payment dialog opens when the payment parameter is present, and
 * otherwise a notification dialog is built from the same map. Later changes to the link are never
 * read, so `params` always reflects the `uri` passed in.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import android.view.View
import br.com.velrerix.models.NotificationChild
import br.com.velrerix.presentation.notification.NotificationDialog
import br.com.velrerix.presentation.utils.DeepLinkArgs
import dialog.PixReceivedDialog

/**
 * Gerencia tratamento de um deep link.
 */
class DeepLinkHandler(
    // dependências
    val activity: Activity,
    val uri: Uri?,
    val clickListener: View.OnClickListener?
) {
    companion object

    // propriedades
    // - parâmetros
    val params = HashMap<String, String>()

    /**
     * Kotlin runs initializers and init blocks in the order they are written, so `params` already
     * exists when `loadParams` runs; moving this block above `params` would fail.
     */
    init {
        loadParams()
    }

    // recupera parâmetros
    fun loadParams() {
        // A null `uri` leaves `params` empty. Missing values and the literal text "null" are
        // skipped, so `?a=null&b=5` gives only `b`. A repeated name keeps its first value.
        uri?.queryParameterNames?.forEach {
            uri.getQueryParameter(it)?.takeIf { value ->
                value != "null"
            }?.also { value ->
                params[it] = value
            }
        }
    }

    // verifica se tem o parâmetro
    val hasPaymentParam get() = params[DeepLinkArgs.PAYMENT_FOR.value] != null

    // trata o deep link
    fun handle() {
        // With no `uri`, neither dialog is shown.
        uri?.also {
            if (hasPaymentParam) showPaymentDialog() else showNotificationDialog()
        }
    }

    // mostra dialog de pagamento
    fun showPaymentDialog() {
        // Only the exact value "event" picks event mode. Any other value, including a different
        // case, picks donation mode, which is the only mode that receives `clickListener`.
        params[DeepLinkArgs.PAYMENT_FOR.value]?.also { paymentType ->
            val dialogBuilder = if (paymentType == "event") {
                PixReceivedDialog.Builder(activity).useEventMode(activity)
            } else {
                PixReceivedDialog.Builder(activity)
                    .useDonationMode(activity, clickListener)
            }

            dialogBuilder.build().show()
        }
    }

    // mostra dialog de notificacoes
    fun showNotificationDialog() {
        // The notification is built from the whole map, even when it is empty.
        val notification = NotificationChild.fromActivityDataUri(params)

        NotificationDialog.Companion.Builder(activity, notification).build().show()
    }
}
