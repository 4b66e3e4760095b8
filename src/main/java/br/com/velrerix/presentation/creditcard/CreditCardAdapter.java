/*
 * Adapter that shows saved credit cards as rows, each with name, masked number, a brand image and
 * a delete button. The list is owned by the adapter and filled by setCards. A delete tap only
 * reports the position and card to the CardDeleteListener; the owner then calls removeCard to drop
 * the row once the removal is confirmed. Positions captured at bind time are refreshed by the
 * range rebind in removeCard.
 */
package br.com.velrerix.presentation.creditcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.CreditCard;
import br.com.velrerix.models.CreditCardFlag;
import br.com.velrerix.vndvivendonovodeus.R;

import java.util.ArrayList;
import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CardViewHolder> {
    public final List<CreditCard> cards;
    public final CardDeleteListener listener;

    public CreditCardAdapter(CardDeleteListener listener) {
        this.listener = listener;
        this.cards = new ArrayList<>();
    }

    public void bindCard(CardViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        CreditCard card = this.cards.get(position);

        holder.nameText.setText(card.getName());
        // Last digits "1234" display as "****1234".
        holder.numberText.setText("****" + card.getLastDigits());
        // The listener keeps this bind's position; a null listener makes the tap do nothing.
        holder.deleteButton.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onDelete(position, card);
            }
        });

        // A null or UNKNOWN flag gets the default image; each of the six listed brands gets its
        // own drawable.
        if (card.getFlag() != null && !CreditCardFlag.UNKNOWN.equals(card.getFlag())) {
            if (CreditCardFlag.MASTERCARD.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_master));
            } else if (CreditCardFlag.VISA.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_visa));
            } else if (CreditCardFlag.AMEX.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_amex));
            } else if (CreditCardFlag.DINERS.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_diners));
            } else if (CreditCardFlag.JCB.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_jcb));
            } else if (CreditCardFlag.DISCOVER.equals(card.getFlag())) {
                holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_discover));
            }
        } else {
            holder.flagImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_credit_card_flag_default));
        }
    }

    public void setCards(List<CreditCard> newCards) {
        // Copies the given cards into the adapter's own list and redraws everything.
        this.cards.clear();
        this.cards.addAll(newCards);

        this.notifyDataSetChanged();
    }

    public void removeCard(int position) {
        // Removes the card and animates that row out.
        this.cards.remove(position);
        this.notifyItemRemoved(position);

        if (!this.cards.isEmpty()) {
            // Rebinds every row from the removed position to the end so their delete listeners
            // hold the new positions. For example, removing index 1 of 3 leaves 2 cards and
            // rebinds range (1, 1).
            this.notifyItemRangeChanged(position, this.cards.size() - position);
        } else {
            // When the last card is gone, a full refresh lets the list redraw its empty state.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the owning screen to confirm and carry out a deletion.
     */
    public interface CardDeleteListener {
        void onDelete(int position, CreditCard card);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, null);

        return new CardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        this.bindCard(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    /**
     * Looks up the four row views once per holder so that binding only sets their content.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView nameText;
        public TextView numberText;
        public ImageView deleteButton;

        public CardViewHolder(View itemView) {
            super(itemView);

            this.flagImage = itemView.findViewById(R.id.item_credit_card_img_card_flag);
            this.nameText = itemView.findViewById(R.id.item_credit_card_txt_card_name);
            this.numberText = itemView.findViewById(R.id.item_credit_card_txt_card_number);
            this.deleteButton = itemView.findViewById(R.id.item_credit_card_img_delete);
        }
    }
}
