/*
 * Hosts the Bible screen. onCreate sets a toolbar-less base layout and, only on a fresh start,
 * places a BibleFragmentNew into base_layout_fragment under a fixed tag. onBackPressed looks the
 * fragment up by that same tag and lets it handle the press first. Every onResume logs a
 * screen_view event with screen_name set to bible.
 */
package br.com.velrerix.presentation.bible;

import android.os.Bundle;

import androidx.annotation.Nullable;

import br.com.velrerix.presentation.base.activity.BaseActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import app.util.AnalyticsTracker;

public class BibleActivity extends BaseActivity {

    /**
     * Called from onResume, so each return to this screen logs another view event.
     */
    public final void trackScreenView() {
        AnalyticsTracker eventBuilder = new AnalyticsTracker();
        eventBuilder.putString("screen_name", "bible");
        eventBuilder.logEvent(this, "screen_view");
    }

    /**
     * Carrega uma fragment que contem todos os conteudos biblicos!
     */
    public final void showBibleFragment() {
        // Must match the tag in onBackPressed; otherwise the lookup there returns null and back
        // presses skip the fragment.
        String tag = "br.com.velrerix.presentation.bible.BibleActivity.fragment_tag";
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.base_layout_fragment, BibleFragmentNew.Companion.newInstance(true), tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        String tag = "br.com.velrerix.presentation.bible.BibleActivity.fragment_tag";
        BibleFragmentNew fragment = (BibleFragmentNew) getSupportFragmentManager().findFragmentByTag(tag);
        // If the fragment reports the press as handled, the activity stays open.
        if (fragment != null && fragment.consumeBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout_no_toolbar);

        // On recreation the fragment manager restores the existing fragment, and calling replace
        // again would swap it for a new instance.
        if (savedInstanceState == null) {
            showBibleFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }
}
