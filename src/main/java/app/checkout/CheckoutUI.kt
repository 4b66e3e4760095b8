package app.checkout

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * UI state for checkout; selectedCheckouts is a snapshot list so in-place edits trigger
 * recomposition, unlike the plain lists.
 */
data class CheckoutUI(
    val checkouts: List<CheckoutResultItem> = emptyList(),
    val selectedCheckouts: SnapshotStateList<Int> = mutableStateListOf(),
    val cardsUI: List<CardUI> = emptyList(),
    val checkoutListOffset: Int = 0,
    val checkoutsTotalCount: Int = 0
)
