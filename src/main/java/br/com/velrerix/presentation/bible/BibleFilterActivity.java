/*
 * Runs the three-step book, chapter and verse picker. A tabbed ViewPager shows pages from
 * BibleFilterPagerAdapter, built over the summary returned by BibleStorage. Each choice is written
 * to BibleSettings and moves the pager forward. Choosing a book resets chapter and verse to 1,
 * choosing a chapter resets verse to 1, and choosing a verse finishes the activity. An optional
 * pageItem extra picks the page shown first.
 */
package br.com.velrerix.presentation.bible;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.storage.BibleStorage;
import br.com.velrerix.models.BibleSummary;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.tabs.TabLayout;

import app.util.BibleSettings;

public class BibleFilterActivity extends BaseOldActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public BibleFilterPagerAdapter adapter;

    /**
     * Page shown first. It is 0, the book tab, unless the pageItem extra overrides it in onCreate.
     */
    public int initialPage = 0;

    public final void bindViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
    }

    public void onBookSelected(String bookAbbrev) {
        BibleSettings.setBibleBook(bookAbbrev);
        // The resets happen before showChapterFilter, so the chapter and verse values left from
        // the previous book are replaced before the pages rebuild.
        BibleSettings.setBibleChapter(1);
        BibleSettings.setBibleVerse(1);

        // Sets page 1 to refresh through notifyDataSetChanged, then animates to it, so the chapter
        // grid reflects the book just stored.
        adapter.showChapterFilter();
        viewPager.setCurrentItem(1, true);
    }

    public void onChapterSelected(int chapter) {
        BibleSettings.setBibleChapter(chapter);
        BibleSettings.setBibleVerse(1);

        // Same pattern one step later: page 2 rebuilds from the stored book and chapter before the
        // pager moves to it.
        adapter.showVerseFilter();
        viewPager.setCurrentItem(2, true);
    }

    public void onVerseSelected(int verse) {
        BibleSettings.setBibleVerse(verse);
        // The picked book, chapter and verse are left in BibleSettings; no result intent is set
        // here.
        finish();
    }

    public final void setupViewPager() {
        BibleSummary bibleSummary = BibleStorage.getBibleSummary();
        adapter = new BibleFilterPagerAdapter(getSupportFragmentManager(), BibleFilterActivity.this, bibleSummary);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setCurrentItem(initialPage);
    }

    /**
     * Quando andar para trás, finalize a activity...
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupViewPager, which uses both views it assigns.
        bindViews();

        if (getIntent().hasExtra("pageItem"))
            initialPage = getIntent().getExtras().getInt("pageItem");

        setupToolbar();
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_biblie_filter;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.bible_title);
    }
}
