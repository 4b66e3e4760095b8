/*
 * Resolves PaymentViewModel through Koin when invoked. It is stored in the ViewModelStore of the
 * owner returned by the owner callback and resolved in the fragment's Koin scope.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import functions.NoArgCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier

class PaymentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: NoArgCallback,
    private val extrasProducer: NoArgCallback?,
    private val parameters: NoArgCallback?,
) : NoArgCallback {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): PaymentViewModel {
        // The owner callback's result must be a ViewModelStoreOwner, or the cast throws. Extras
        // fall back to the fragment's defaults when there is no extras callback or it yields null.
        // Parameters are cast to ParametersHolder only when Koin invokes the wrapper.
        return resolveViewModel(
            PaymentViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            extras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters?.let { p -> { p() as org.koin.core.parameter.ParametersHolder } },
        )
    }
}
