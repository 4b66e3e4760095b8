package com.google.android.libraries.places.compat;

/**
 * Stand-in for the Places compat library's AutocompleteFilter, which no registry serves: the
 * kind of place and the country that the autocomplete screen (ui.PlaceAutocomplete) asks for.
 */
public class AutocompleteFilter {
    public static final int TYPE_FILTER_ADDRESS = 2;

    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public static class Builder {
        private String country;

        /** The stand-in takes whatever text is typed as an address. */
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
