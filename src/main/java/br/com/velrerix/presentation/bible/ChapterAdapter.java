/*
 * Shows one numbered cell per ChapterSummary and reports the tapped number to the listener. The
 * numbers come from the position, not from the summaries themselves.
 */
package br.com.velrerix.presentation.bible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.ChapterSummary;
import br.com.velrerix.vndvivendonovodeus.R;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
    public final List<ChapterSummary> chapters;
    public final ChapterViewHolder.OnChapterClickListener listener;

    public ChapterAdapter(final List<ChapterSummary> chapters, ChapterViewHolder.OnChapterClickListener listener) {
        this.chapters = chapters;
        this.listener = listener;
    }

    @Override
    @NonNull
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_chapter, parent, false);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        bindChapterHolder(holder, position);
    }

    public void bindChapterHolder(ChapterViewHolder holder, int position) {
        // Chapters are 1-based: position 0 shows and reports 1, and position 9 shows 10. This only
        // lines up if the list holds every chapter in order with none missing.
        int chapterNumber = position + 1;

        holder.textView.setText(String.valueOf(chapterNumber));
        holder.chapterNumber = chapterNumber;
        holder.listener = listener;
    }
}
