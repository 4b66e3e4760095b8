/*
 * A RecyclerView adapter with a fixed header at position 0 and one row per card after it, so card
 * i sits at position i + 1. It holds the chosen card, which the donation screen reads through
 * selectedCard, and the error flag shown on the header. Selecting a card clears that error and
 * redraws every row. A long press only reports the card to the callback; the rows change when
 * submitList is called again.
 */
package br.com.velrerix.presentation.donation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.vndvivendonovodeus.R
import payment.CreditCardUI

/**
 * The donation sheet's cards: "add card" on top, then the member's cards; a tap selects a card
 * (one at a time), a long press removes it. The pay button asks for exactly one selected card.
 */
class DonationCreditCardsAdapter(
    private val onAddNewCardClickListener: () -> Unit,
    private val onRemoveCardClickListener: (CreditCardUI) -> Unit,
) : RecyclerView.Adapter<DonationCreditCardsAdapter.Holder>() {

    private var cards: List<CreditCardUI> = emptyList()
    private var showError = false

    var selectedCard: CreditCardUI? = null
        private set

    fun submitList(items: List<Any>) {
        // Entries that are not CreditCardUI are silently dropped.
        cards = items.filterIsInstance<CreditCardUI>()
        // A card no longer listed cannot stay selected.
        if (selectedCard != null && cards.none { it == selectedCard }) selectedCard = null
        notifyDataSetChanged()
    }

    fun showSelectionRequiredError() {
        showError = true
        // Only the header shows the error, so only position 0 is redrawn. The flag stays on until
        // a card is tapped.
        notifyItemChanged(0)
    }

    /**
     * One extra slot for the header, so an empty card list still shows "add card".
     */
    override fun getItemCount() = cards.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == HEADER) R.layout.donation_credit_card_header_item else R.layout.donation_credit_card_item
        val root = LayoutInflater.from(parent.context).inflate(layout, parent, false) as FrameLayout
        // Forces full width and wrapped height, whatever the inflated layout declares.
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(parent.context).apply {
            // Converts 12 dp to pixels; for example, a density of 2.0 gives 24 px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        root.addView(text)
        return Holder(root, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        if (position == 0) {
            holder.text.text = context.getString(R.string.payment_add_credit_card)
            holder.text.error = if (showError) context.getString(R.string.payment_select_credit_card) else null
            holder.itemView.setOnClickListener { onAddNewCardClickListener() }
            holder.itemView.setOnLongClickListener(null)
            return
        }
        // Shifted by one to skip the header.
        val card = cards[position - 1]
        // Null parts are left out. For example, brand "Visa", a null name and number "**** 1234"
        // give "Visa · **** 1234".
        holder.text.text = listOfNotNull(card.brand, card.name, card.cardNumber).joinToString(" · ")
        holder.itemView.isSelected = card == selectedCard
        // Setting 0 on unselected rows clears a tint a recycled view may still carry.
        holder.itemView.setBackgroundColor(if (card == selectedCard) 0x332196F3 else 0)
        holder.itemView.setOnClickListener {
            // Selection is compared by equality, so an equal card in a new submitList stays
            // selected.
            selectedCard = card
            showError = false
            notifyDataSetChanged()
        }
        holder.itemView.setOnLongClickListener {
            onRemoveCardClickListener(card)
            // Returning true consumes the long press, so it does not also count as a tap.
            true
        }
    }

    class Holder(view: View, val text: TextView) : RecyclerView.ViewHolder(view)

    private companion object {
        const val HEADER = 0
        const val CARD = 1
    }
}
