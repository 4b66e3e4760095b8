/*
 * Second filter page. It shows the chapters of the book stored in BibleSettings as a four-column
 * grid and passes a tapped chapter number to BibleFilterActivity. refresh looks the book up in the
 * argument summary and sets a new adapter. It runs once while the view is created, and again
 * whenever the pager adapter marks the chapter page after a book is chosen.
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
import br.com.velrerix.vndvivendonovodeus.R;

import decoration.GridSpacingItemDecoration;

import app.util.BibleSettings;

public class ChapterFragment extends Fragment implements ChapterViewHolder.OnChapterClickListener, BibleFilterPagerAdapter.Refreshable {
    public RecyclerView recyclerView;
    public View rootView;

    @NonNull
    public static ChapterFragment newInstance(BibleSummary bibleSummary) {
        ChapterFragment fragment = new ChapterFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_BIBLE_SUMMARY", bibleSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // Reads the current book from BibleSettings at call time, so the grid follows whatever
        // onBookSelected last stored.
        BibleSummary bibleSummary = (BibleSummary)getArguments().getSerializable("ARG_BIBLE_SUMMARY");
        BookSummary bookSummary = bibleSummary.getBook(BibleSettings.getBibleBook());
        ChapterAdapter adapter = new ChapterAdapter(bookSummary.chapterSummaryList, this);
        // A new adapter replaces the old one instead of updating the existing list in place.
        recyclerView.setAdapter(adapter);
    }

    public final void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.listChapters);
        recyclerView.setHasFixedSize(true);
        // The span count of 4 matches the 4 passed to GridSpacingItemDecoration below, so spacing
        // lines up with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false));
        // Added once per inflated view; each onCreateView inflates a new RecyclerView, so
        // decorations do not pile up.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                getResources().getDimensionPixelSize(R.dimen.padding_or_margin_small),
                true));
        // Runs after recyclerView is assigned, because refresh calls setAdapter on it.
        refresh();
    }

    @Override
    public void onChapterClicked(int chapter) {
        BibleFilterActivity activity = ((BibleFilterActivity)requireActivity());
        activity.onChapterSelected(chapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bible_filter_chapter, container, false);
        setupRecyclerView();
        return rootView;
    }
}
