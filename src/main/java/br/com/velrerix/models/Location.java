package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.SearchTextUtils;

/**
 * A stored address. Brazilian addresses carry city, state and zip code; others carry the
 * international city, state and postal code as free text.
 */
public class Location implements Serializable {

    private Integer id;

    private String address;

    @SerializedName("address_number")
    private Integer addressNumber;

    @SerializedName("address_complement")
    private String addressComplement;

    private String neighborhood;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("resource_uri")
    private String resourceUri;

    private City city;

    private State state;

    private Country country;

    @SerializedName("international_city")
    private String internationalCity;

    @SerializedName("international_state")
    private String internationalState;

    @SerializedName("international_zip_code")
    private String internationalZipCode;

    private Double latitude;

    private Double longitude;

    public Location() {
    }

    /**
     * The address on one line, its present parts joined by ", ": street and number, complement,
     * neighborhood, city and state ("City - UF") and zip code; the international values stand in
     * for missing city, state and zip code.
     */
    public String getFullAddress() {
        List<String> parts = new ArrayList<>();

        if (SearchTextUtils.hasText(address)) {
            parts.add(addressNumber != null ? address + ", " + addressNumber : address);
        }
        if (SearchTextUtils.hasText(addressComplement)) {
            parts.add(addressComplement);
        }
        if (SearchTextUtils.hasText(neighborhood)) {
            parts.add(neighborhood);
        }

        String cityName = city != null ? city.getName() : internationalCity;
        String stateName = state != null ? state.getSlug() : internationalState;
        if (SearchTextUtils.hasText(cityName) && SearchTextUtils.hasText(stateName)) {
            parts.add(cityName + " - " + stateName);
        } else if (SearchTextUtils.hasText(cityName)) {
            parts.add(cityName);
        } else if (SearchTextUtils.hasText(stateName)) {
            parts.add(stateName);
        }

        String zip = zipCode != null ? zipCode : internationalZipCode;
        if (SearchTextUtils.hasText(zip)) {
            parts.add(zip);
        }

        return String.join(", ", parts);
    }

    public Integer getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAddressNumber() {
        return addressNumber;
    }

    public String getAddressComplement() {
        return addressComplement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public City getCity() {
        return city;
    }

    public State getState() {
        return state;
    }

    public Country getCountry() {
        return country;
    }

    public String getInternationalCity() {
        return internationalCity;
    }

    public String getInternationalState() {
        return internationalState;
    }

    public String getInternationalZipCode() {
        return internationalZipCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
