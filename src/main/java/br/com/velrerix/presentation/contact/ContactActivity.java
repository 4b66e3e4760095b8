/*
 * Screen host that uses the shared base layout and shows ContactFragment.
 */
package br.com.velrerix.presentation.contact;

import android.os.Bundle;

import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import util.FragmentUtils;

public class ContactActivity extends BaseOldActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_layout;
    }

    @Override
    public String getToolbarTitle() {
        // A caller-supplied EXTRA_TITLE overrides the default toolbar title.
        if (getIntent().hasExtra("EXTRA_TITLE")) {
            return getIntent().getStringExtra("EXTRA_TITLE");
        }
        return this.getString(R.string.option_talk_to_us);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // Added only on first creation; after a recreation the fragment manager restores the
        // existing fragment, so adding again would duplicate it.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), ContactFragment.Companion.newInstance(), "ContactFragment");
        }
    }
}
