/*
 * Holds checkout screen state: the checkout list, a Compose snapshot map of selections, card
 * models, and paging offset with total count.
 */
package app.checkout

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import br.com.velrerix.domain.model.kids.KidCheckout
import br.com.velrerix.presentation.kids.screens.qr_code.ui.KidCardUI

data class CheckoutUI(
    val checkouts: List<KidCheckout> = emptyList(),
    val selectedCheckouts: SnapshotStateMap<Int?, Boolean> = mutableStateMapOf(),
    val cardsUI: List<KidCardUI> = emptyList(),
    val checkoutListOffset: Int = 0,
    val checkoutsTotalCount: Int = 0
)
