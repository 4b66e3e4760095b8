/*
 * Supplies the three filter pages (book, chapter, verse) to the pager, each created from the same
 * BibleSummary. showChapterFilter and showVerseFilter store a filterType and call
 * notifyDataSetChanged. The pager then calls getItemPosition for each attached page. The page
 * matching filterType rebuilds its list from the current BibleSettings, and every page keeps its
 * position.
 */
package br.com.velrerix.presentation.bible;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.velrerix.models.BibleSummary;
import br.com.velrerix.vndvivendonovodeus.R;

public class BibleFilterPagerAdapter extends FragmentPagerAdapter {

    /**
     * All three pages implement this interface, but only ChapterFragment and VerseFragment are
     * asked to refresh.
     */
    public interface Refreshable {
        void refresh();
    }

    public final Context context;
    public final BibleSummary summary;

    /**
     * 0 until a show method runs; 1 means refresh the chapter page, 2 the verse page.
     */
    public int filterType;


    public BibleFilterPagerAdapter(FragmentManager fm, Context context, BibleSummary bibleSummary) {
        super(fm);
        this.context = context;
        summary = bibleSummary;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The cast runs before the instanceof checks, so every page object passed here must
        // implement Refreshable; all three returned by getItem do.
        final Refreshable fragmentToShow = (Refreshable)object;

        // Example: after showVerseFilter, filterType is 2, so the chapter page is left alone and
        // only VerseFragment rebuilds.
        if(filterType == 1 && object instanceof ChapterFragment) {
            // refresh
            fragmentToShow.refresh();
        }
        else if(filterType == 2  && object instanceof VerseFragment) {
            // refresh
            fragmentToShow.refresh();
        }

        // position unchanged: the pages refresh their own content above
        return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            default:
                return "";
            case 0:
                return context.getString(R.string.bible_filter_title_book);
            case 1:
                return context.getString(R.string.bible_filter_title_chapter);
            case 2:
                return context.getString(R.string.bible_filter_title_verse);
        }
    }

    @Override
    @NonNull
    public Fragment getItem(int position)
    {
        switch (position) {
            case 0:
                return BookFilterFragment.newInstance(summary);
            case 1:
                return ChapterFragment.newInstance(summary);
            case 2:
                return VerseFragment.newInstance(summary);
            default:
                // Not reached while getCount returns 3, since the pager only asks for positions 0
                // to 2.
                throw new IllegalArgumentException();
        }
    }

    public void showChapterFilter()
    {
        filterType = 1;
        notifyDataSetChanged();
    }

    public void showVerseFilter()
    {
        filterType = 2;
        notifyDataSetChanged();
    }
}
