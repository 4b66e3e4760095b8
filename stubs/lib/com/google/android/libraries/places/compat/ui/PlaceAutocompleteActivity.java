package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the Places autocomplete screen (see PlaceAutocomplete): a field for the address,
 * with the filter's country as its hint, and OK, which returns the typed text as the place.
 */
public class PlaceAutocompleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText address = new EditText(this);
        address.setHint(getIntent().getStringExtra(PlaceAutocomplete.EXTRA_COUNTRY));
        root.addView(address);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_ID, address.getText().toString()));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }
}
