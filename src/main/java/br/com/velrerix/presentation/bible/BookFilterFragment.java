/*
 * First filter page. It lists every book of the BibleSummary passed in its arguments and forwards
 * a tapped book's abbreviation to the hosting BibleFilterActivity. The list is built in
 * onCreateView from the summary alone. refresh does nothing, since this page does not depend on an
 * earlier choice.
 */
package br.com.velrerix.presentation.bible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.BibleSummary;
import br.com.velrerix.vndvivendonovodeus.R;

public class BookFilterFragment extends Fragment implements BookViewHolder.OnBookClickListener, BibleFilterPagerAdapter.Refreshable {
    public View rootView;
    public RecyclerView recyclerView;

    /**
     * Stores the summary as a Serializable argument so it comes back when the fragment is
     * recreated.
     */
    @NonNull
    public static BookFilterFragment newInstance(BibleSummary bibleSummary) {
        BookFilterFragment fragment = new BookFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_BIBLE_SUMMARY", bibleSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void onBookClicked(String bookAbbrev)
    {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // BibleFilterActivity.
        BibleFilterActivity activity = ((BibleFilterActivity)requireActivity());
        activity.onBookSelected(bookAbbrev);
    }

    public final void setupRecyclerView() {
        // Requires the arguments set by newInstance; a fragment built another way has none and
        // fails here.
        BibleSummary bibleSummary = (BibleSummary)getArguments().getSerializable("ARG_BIBLE_SUMMARY");
        recyclerView = rootView.findViewById(R.id.listBooks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        BookAdapter adapter = new BookAdapter(bibleSummary.bookSummaryList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before setupRecyclerView, which finds listBooks inside it.
        rootView = inflater.inflate(R.layout.fragment_bible_filter_book, container, false);
        setupRecyclerView();
        return rootView;
    }
}
