package br.com.velrerix.models;

import java.io.Serializable;

/**
 * An address found from a Google place id by the app's API: the address parts as text, with the
 * resource URIs of its city, state and country.
 */
public class PlaceGoogle implements Serializable {

    private String address;

    private String addressNumber;

    private String addressComplement;

    private String neighborhood;

    private String city;

    private String uf;

    private String state;

    private String zipCode;

    private String cityUri;

    private String stateUri;

    private String countryUri;

    public PlaceGoogle() {
    }

    public String getAddress() {
        return address;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public String getAddressComplement() {
        return addressComplement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getCity() {
        return city;
    }

    public String getUf() {
        return uf;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCityUri() {
        return cityUri;
    }

    public String getStateUri() {
        return stateUri;
    }

    public String getCountryUri() {
        return countryUri;
    }
}
