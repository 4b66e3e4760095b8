package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.AutocompleteFilter;

/**
 * Stand-in for the Places compat library's autocomplete, a Google service that no registry
 * serves: its screen (PlaceAutocompleteActivity) takes the address the user types as the place,
 * and the place's id is that text, which the app's server resolves.
 */
public class PlaceAutocomplete {
    public static final int RESULT_ERROR = 2;

    static final String EXTRA_PLACE_ID = "places.PlaceId";
    static final String EXTRA_STATUS = "places.Status";
    static final String EXTRA_COUNTRY = "places.Country";

    /** The place the user chose. */
    public static class Place {
        private final String id;

        Place(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Place getPlace(Context context, Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID));
    }

    public static Status getStatus(Context context, Intent intent) {
        return new Status(CommonStatusCodes.ERROR, intent.getStringExtra(EXTRA_STATUS));
    }

    public static class IntentBuilder {
        private AutocompleteFilter filter;

        /** The stand-in has one mode, a full screen. */
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(activity, PlaceAutocompleteActivity.class);
            if (filter != null)
                intent.putExtra(EXTRA_COUNTRY, filter.getCountry());
            return intent;
        }
    }
}
