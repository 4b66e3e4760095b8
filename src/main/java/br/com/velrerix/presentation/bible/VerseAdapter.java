/*
 * Shows the verse numbers in the given list as grid cells and reports the tapped one to the
 * listener. Unlike chapters, the numbers are the list values themselves.
 */
package br.com.velrerix.presentation.bible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

import java.util.List;

public class VerseAdapter extends RecyclerView.Adapter<VerseViewHolder> {
    public final List<java.lang.Integer> verses;
    public final VerseViewHolder.OnVerseClickListener listener;

    public VerseAdapter(final List<java.lang.Integer> verses, VerseViewHolder.OnVerseClickListener listener) {
        this.verses = verses;
        this.listener = listener;
    }

    @Override
    @NonNull
    public VerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the chapter cell layout; VerseViewHolder looks up the same txtItem id inside it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_chapter, parent, false);
        return new VerseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VerseViewHolder holder, int position) {
        bindVerseHolder(holder, position);
    }

    public void bindVerseHolder(VerseViewHolder holder, int position) {
        // The Integer is unboxed when assigned to verseNumber, so a null entry throws
        // NullPointerException here.
        Integer verse = verses.get(position);
        holder.textView.setText(String.valueOf(verse));
        holder.verseNumber = verse;
        holder.listener = listener;
    }
}
