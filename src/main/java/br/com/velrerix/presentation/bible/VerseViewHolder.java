/*
 * Holds one verse cell's text view and passes the stored verse number to its listener when the
 * cell is tapped; VerseAdapter fills in both at bind time.
 */
package br.com.velrerix.presentation.bible;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

public class VerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textView;

    public int verseNumber;

    public OnVerseClickListener listener;

    public interface OnVerseClickListener {
        void onVerseClicked(int verseNumber);
    }

    public VerseViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        textView = view.findViewById(R.id.txtItem);
    }

    @Override
    public void onClick(View view) {
        // listener stays null until the holder is bound, so only bound cells report taps.
        listener.onVerseClicked(verseNumber);
    }
}
