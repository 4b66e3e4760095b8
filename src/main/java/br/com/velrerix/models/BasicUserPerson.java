package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import br.com.velrerix.data.network.model.member_profile.ProfilePendencyResponse;

/**
 * The signed-in person as the server returns it and as AppPreferences stores it: personal data,
 * account, church (tertiary group), sub group, address, roles and the review state of the
 * profile. Dates are text in yyyy-MM-dd (or with a time part).
 */
public class BasicUserPerson implements Serializable {

    private Long id;

    /**
     * user may be null; getEmail guards against that.
     */
    private BasicUser user;

    private String fullName;

    private String photo;

    private String birthday;

    private String baptism;

    private String wedding;

    private String phone;

    private String mobilePhone;

    private String cpf;

    private String gender;

    private String userType;

    /**
     * This field's JSON key is resource_uri; the other fields use the Gson instance's field
     * naming.
     */
    @SerializedName("resource_uri")
    private String resourceUri;

    /**
     * Resource URI of the member profile tied to this person.
     */
    private String memberResourceUri;

    /**
     * Any field type added here must also be Serializable, or serializing an instance fails.
     */
    private TertiaryGroup tertiaryGroup;

    private SubGroup subgroup;

    private Location location;

    /**
     * Primitive flags become false when missing from the JSON.
     */
    private boolean isLocalAdmin;

    private boolean isRegionAdmin;

    private boolean isTeamMember;

    /**
     * A Boolean, unlike the flags above, so a missing value stays null rather than false.
     */
    private Boolean wasUserValidated;

    private ProfilePendencyResponse pendencies;

    /**
     * Completion of the profile from 0 to 1, set locally from the profile flow; null when unknown.
     */
    public Float progress;

    /**
     * Fields are filled by reflection; photo and wasUserValidated are the only ones with setters.
     */
    public BasicUserPerson() {
    }

    public Long getId() {
        return id;
    }

    public BasicUser getUser() {
        return user;
    }

    /**
     * The account e-mail; null when the account is missing.
     */
    public String getEmail() {
        return user != null ? user.getEmail() : null;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBaptism() {
        return baptism;
    }

    public String getWedding() {
        return wedding;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCpf() {
        return cpf;
    }

    public String getGender() {
        return gender;
    }

    public String getUserType() {
        return userType;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getMemberResourceUri() {
        return memberResourceUri;
    }

    public TertiaryGroup getTertiaryGroup() {
        return tertiaryGroup;
    }

    public SubGroup getSubgroup() {
        return subgroup;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isLocalAdmin() {
        return isLocalAdmin;
    }

    public boolean isRegionAdmin() {
        return isRegionAdmin;
    }

    public boolean isTeamMember() {
        return isTeamMember;
    }

    public Boolean getWasUserValidated() {
        return wasUserValidated;
    }

    /**
     * Lets the stored user be changed locally without fetching it again.
     */
    public void setWasUserValidated(Boolean wasUserValidated) {
        this.wasUserValidated = wasUserValidated;
    }

    public ProfilePendencyResponse getPendencies() {
        return pendencies;
    }
}
