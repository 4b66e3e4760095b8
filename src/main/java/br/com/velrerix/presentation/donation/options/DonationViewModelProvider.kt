/*
 * Resolves DonationViewModel through Koin on each call and keeps it in the ViewModelStore of the
 * owner that the owner callback supplies. It is looked up in the fragment's Koin scope, and the
 * class is visible only inside its module.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import functions.NoArgCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier

internal class DonationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: NoArgCallback,
    private val extrasProducer: NoArgCallback?,
    private val parameters: NoArgCallback?,
) : NoArgCallback {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): DonationViewModel {
        // The owner callback must return a ViewModelStoreOwner, or the cast fails. Missing or null
        // extras fall back to the fragment's defaults. The optional parameters callback is only
        // invoked lazily, when Koin requests parameters.
        return resolveViewModel(
            DonationViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            extras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters?.let { p -> { p() as org.koin.core.parameter.ParametersHolder } },
        )
    }
}
