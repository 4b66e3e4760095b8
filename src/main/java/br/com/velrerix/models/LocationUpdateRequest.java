/*
 * Carries address fields for a location update, serialized by Gson under the snake_case keys given
 * in @SerializedName. One constructor fills it from a PlaceGoogle with the address and the city,
 * state and country URIs. The other fills it from a Location with the id, street fields, zip code
 * and nested city and state resource URIs. Setters let callers adjust fields afterwards. Neither
 * constructor sets the international city, state and zip fields, which come only from their
 * setters.
 */
package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.SearchTextUtils;

public class LocationUpdateRequest implements Serializable {
    private Integer id;
    private String address;
    @SerializedName("address_number")
    private Integer addressNumber;
    @SerializedName("address_complement")
    private String addressComplement;

    private String resourceUri;

    private String neighborhood;

    @SerializedName("zip_code")
    private String zipCode;

    private String city;
    private String state;

    /**
     * Serialized under the key country but holds a resource URI; only the PlaceGoogle constructor
     * fills it.
     */
    @SerializedName("country")
    private String countryResourceUri;

    @SerializedName("international_city")
    private String internationalCity;
    @SerializedName("international_state")
    private String internationalState;
    @SerializedName("international_zip_code")
    private String internationalZipCode;

    /**
     * Leaves every field null, to be filled by setters or by Gson.
     */
    public LocationUpdateRequest() {

    }

    /**
     * Copies only address, city, state and country; id, number, complement, neighborhood, zip and
     * resourceUri stay null.
     */
    public LocationUpdateRequest(PlaceGoogle locationRequestAddress) {
        this.address = locationRequestAddress.getAddress();
        this.city = locationRequestAddress.getCityUri();
        this.state = locationRequestAddress.getStateUri();
        this.countryResourceUri = locationRequestAddress.getCountryUri();
    }

    public LocationUpdateRequest(Location locationDetail) {
        this.id = locationDetail.getId();
        this.address = locationDetail.getAddress();
        this.addressNumber = locationDetail.getAddressNumber();
        this.addressComplement = locationDetail.getAddressComplement();
        this.neighborhood = locationDetail.getNeighborhood();
        // The zip code goes through SearchTextUtils.unmask, as in setZipCode, so both entry points
        // store it in the same form.
        this.zipCode = SearchTextUtils.unmask(locationDetail.getZipCode());
        this.resourceUri = locationDetail.getResourceUri();
        // City and state are optional on Location; when absent, the matching field stays null
        // instead of failing.
        if (locationDetail.getCity() != null) {
            this.city = locationDetail.getCity().getResourceUri();
        }
        if (locationDetail.getState() != null) {
            this.state = locationDetail.getState().getResourceUri();
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAddressComplement() {
        return addressComplement;
    }

    public Integer getAddressNumber() {
        return addressNumber;
    }

    public String getCity() {
        return city;
    }

    public Integer getId() {
        return id;
    }

    public void setAddressComplement(String addressComplement) {
        this.addressComplement = addressComplement;
    }

    public void setAddressNumber(Integer addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Unmasks the same way the Location constructor does, keeping the stored zip consistent
     * whichever path set it.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = SearchTextUtils.unmask(zipCode);
    }

    public String getResourceUri() {
        return resourceUri;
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

    public void setInternationalCity(String internationalCity) {
        this.internationalCity = internationalCity;
    }

    public void setInternationalState(String internationalState) {
        this.internationalState = internationalState;
    }

    public void setInternationalZipCode(String internationalZipCode) {
        this.internationalZipCode = internationalZipCode;
    }
}
