/*
 * Holds one chapter cell's text view and passes the stored chapter number to its listener when the
 * cell is tapped; ChapterAdapter sets both on each bind.
 */
package br.com.velrerix.presentation.bible;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textView;

    /**
     * 1-based; ChapterAdapter sets it to position plus one.
     */
    public int chapterNumber;

    public OnChapterClickListener listener;

    public interface OnChapterClickListener {
        void onChapterClicked(int chapterNumber);
    }

    public ChapterViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        textView = view.findViewById(R.id.txtItem);
    }

    @Override
    public void onClick(View view) {
        listener.onChapterClicked(chapterNumber);
    }
}
