/*
 * Resolves DonationOptionsViewModel through Koin when invoked. It is stored in the ViewModelStore
 * of whatever owner the owner callback returns, and it is looked up in the fragment's Koin scope.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import functions.NoArgCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier

class DonationOptionsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: NoArgCallback,
    private val extrasProducer: NoArgCallback?,
    private val parameters: NoArgCallback?,
) : NoArgCallback {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): DonationOptionsViewModel {
        // The owner callback must return a ViewModelStoreOwner, or the cast throws. Extras fall
        // back to the fragment's default creation extras when there is no extras callback or it
        // returns null. The parameters callback is wrapped so that its result is cast to
        // ParametersHolder only when Koin asks for it.
        return resolveViewModel(
            DonationOptionsViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            extras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters?.let { p -> { p() as org.koin.core.parameter.ParametersHolder } }
        )
    }
}
