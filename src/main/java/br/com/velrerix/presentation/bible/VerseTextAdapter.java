/*
 * Shows a list of verses as tappable rows: each tap flips the verse's isHighlighted flag, redraws
 * that row and tells the VerseSelectionListener whether any verse is still highlighted. Highlight
 * state lives on the Verse objects themselves. getHighlightedVerses, hasHighlightedVerses and
 * clearHighlights therefore read or write the same flags that bindVerse uses to choose each row's
 * background. Text and highlight colors are held in fields and applied when a row is bound.
 */
package br.com.velrerix.presentation.bible;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.Verse;
import br.com.velrerix.vndvivendonovodeus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class VerseTextAdapter extends RecyclerView.Adapter<VerseTextViewHolder> {
    public final List<Verse> verses;
    public final VerseSelectionListener selectionListener;
    public int textColor;
    public int highlightColor;

    public VerseTextAdapter(TreeSet<Verse> verses, int textColor, int highlightColor, VerseSelectionListener selectionListener) {
        // Copied into an ArrayList so rows can be reached by position; the order is the TreeSet's
        // iteration order.
        this.verses = new ArrayList<>(verses);
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.selectionListener = selectionListener;
    }


    private void toggleVerseHighlight(Verse verse, int position, View view) {
        // The steps run flip, then redraw, then report, so the listener sees the state after this
        // tap. For example, turning off the only highlighted verse reports false.
        verse.isHighlighted = !verse.isHighlighted;
        notifyItemChanged(position);
        selectionListener.onSelectionChanged(hasHighlightedVerses());
    }

    public List<Verse> getHighlightedVerses() {
        List<Verse> highlightedVerses = new ArrayList<>();
        // Returns the highlighted verses in list order; the result is empty when none is
        // highlighted.
        for (int i = 0; i < verses.size(); i++) {
            if (verses.get(i).isHighlighted) {
                highlightedVerses.add(verses.get(i));
            }
        }
        return highlightedVerses;
    }

    public final int toTranslucent(int color) {
        // Keeps red, green and blue and scales only alpha to a quarter, truncated. For example,
        // 0xFFFF0000 gives alpha (int) 63.75 = 63, so the result is 0x3FFF0000.
        int alpha = (int) (Color.alpha(color) * 0.25);  // 25% do alfa original

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    public final boolean hasHighlightedVerses() {
        // Stops at the first highlighted verse; an empty list gives false.
        for (Verse verse : verses) {
            if (verse.isHighlighted) {
                return true;
            }
        }
        return false;
    }


    public void bindVerse(VerseTextViewHolder holder, final int position) {
        Verse verse = verses.get(position);

        // Verse number 3 with text "Amen" becomes "3. Amen ", including the trailing space.
        String txtVerse = String.format("%s. %s ", verse.number.toString(), verse.text);
        holder.textView.setText(txtVerse);
        holder.textView.setTextColor(textColor);

        if (verse.isHighlighted) {
            holder.itemView.setBackgroundColor(toTranslucent(highlightColor));
        } else {
            holder.itemView.setBackgroundColor(toTranslucent(android.R.color.white));
        }

        // The listener is set again on every bind because holders are recycled; it keeps the verse
        // and position of this bind.
        holder.itemView.setOnClickListener(view -> {
            toggleVerseHighlight(verse, position, view);
        });
    }

    @NonNull
    @Override
    public VerseTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verse, parent, false);
        return new VerseTextViewHolder(view);
    }

    public void clearHighlights() {
        // Clears every flag and redraws all rows; the selection listener is not called here.
        for (Verse verse : verses) {
            verse.isHighlighted = false;
        }
        notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /**
     * Refills the same list instance, so the final verses field keeps pointing at current data.
     */
    public void replaceVerses(TreeSet<Verse> verses) {
        this.verses.clear();
        this.verses.addAll(verses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VerseTextViewHolder holder, int position) {
        this.bindVerse(holder, position);
    }

    public void setHighlightColor(int highlightColor) {
        // Only stores the color; a row picks it up the next time it is bound.
        this.highlightColor = highlightColor;
    }

}
