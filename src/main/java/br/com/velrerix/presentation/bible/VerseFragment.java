/*
 * Third filter page. It shows the verses of the stored chapter in the stored book as a four-column
 * grid and passes a tapped verse to BibleFilterActivity, which then finishes. refresh resolves the
 * book, then the chapter, from the argument summary and sets a new adapter. It runs while the view
 * is created and again when the pager adapter marks the verse page after a chapter is chosen.
 */
package br.com.velrerix.presentation.bible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.BibleSummary;
import br.com.velrerix.models.BookSummary;
import br.com.velrerix.models.ChapterSummary;
import br.com.velrerix.vndvivendonovodeus.R;

import decoration.GridSpacingItemDecoration;

import app.util.BibleSettings;

public class VerseFragment extends Fragment implements VerseViewHolder.OnVerseClickListener, BibleFilterPagerAdapter.Refreshable {
    public RecyclerView recyclerView;
    public View rootView;

    @NonNull
    public static VerseFragment newInstance(BibleSummary bibleSummary) {
        VerseFragment fragment = new VerseFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_BIBLE_SUMMARY", bibleSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        BibleSummary bibleSummary = (BibleSummary)getArguments().getSerializable("ARG_BIBLE_SUMMARY");
        // Both lookups read BibleSettings at call time. Example: if the book was stored by
        // onBookSelected and onChapterSelected stored 3, chapter 3 of that book is shown.
        BookSummary bookSummary = bibleSummary.getBook(BibleSettings.getBibleBook());
        ChapterSummary chapterSummary = bookSummary.getChapter(BibleSettings.getBibleChapter());
        // The cells show exactly the numbers returned by getVerses.
        VerseAdapter adapter = new VerseAdapter(chapterSummary.getVerses(), this);
        recyclerView.setAdapter(adapter);
    }

    public final void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.listVerse);
        recyclerView.setHasFixedSize(true);
        // Uses requireActivity as the context where ChapterFragment uses requireContext. The span
        // count of 4 matches the decoration's 4.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                getResources().getDimensionPixelSize(R.dimen.padding_or_margin_small),
                true));
        // Runs after recyclerView is assigned, because refresh calls setAdapter on it.
        refresh();
    }

    @Override
    public void onVerseClicked(int verse) {
        BibleFilterActivity activity = ((BibleFilterActivity)requireActivity());
        // onVerseSelected stores the verse and finishes the activity, which ends the picker.
        activity.onVerseSelected(verse);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bible_filter_verse, container, false);
        setupRecyclerView();
        return rootView;
    }
}
