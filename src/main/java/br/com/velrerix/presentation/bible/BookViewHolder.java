/*
 * Holds one book row's text view and passes the stored abbreviation to its listener when the row
 * is tapped; BookAdapter fills in both at bind time.
 */
package br.com.velrerix.presentation.bible;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

public class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView nameText;

    public String abbrev;

    public OnBookClickListener listener;

    public interface OnBookClickListener {
        void onBookClicked(String bookAbbrev);
    }

    public BookViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        nameText = view.findViewById(R.id.txtItem);
    }

    @Override
    public void onClick(View view) {
        // listener is null until the holder is bound, so a tap can only be reported after
        // onBindViewHolder has run.
        listener.onBookClicked(abbrev);
    }
}
