/*
 * Carries the edited profile of the signed-in person to the server in one body that is filled only
 * through its constructor and read only through getters, so it cannot change once built. Besides
 * its flat text fields it nests three parts: a Photo for a new picture, a RegisterBasicUser for
 * the account id and names, and a LocationUpdateRequest for the address.
 */
package br.com.velrerix.models;

import java.io.Serializable;

/**
 * Request body for updating the signed-in person. Dates are sent as yyyy-MM-dd; group and
 * tertiaryGroup are resource URIs. Null fields are left out by Gson.
 */
public class UpdateBasicUserPersonRequest implements Serializable {

    private String mobilePhone;

    private String phone;

    private String birthday;

    private String gender;

    private String group;

    private String tertiaryGroup;

    private Photo photo;

    /**
     * Names go up split into first and last here, while BasicUserPerson reads them back as one
     * fullName.
     */
    private RegisterBasicUser user;

    private String userType;

    private String cpf;

    private String wedding;

    private String baptism;

    private LocationUpdateRequest location;

    /**
     * All thirteen values are positional and the first six are all String, so swapping two (for
     * example passing phone before mobilePhone) still compiles and sends each number in the
     * other's field.
     */
    public UpdateBasicUserPersonRequest(String mobilePhone, String phone, String birthday, String gender, String group, String tertiaryGroup, Photo photo, RegisterBasicUser user, String userType, String cpf, String wedding, String baptism, LocationUpdateRequest location) {
        this.mobilePhone = mobilePhone;
        this.phone = phone;
        this.birthday = birthday;
        this.gender = gender;
        this.group = group;
        this.tertiaryGroup = tertiaryGroup;
        this.photo = photo;
        this.user = user;
        this.userType = userType;
        this.cpf = cpf;
        this.wedding = wedding;
        this.baptism = baptism;
        this.location = location;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getGroup() {
        return group;
    }

    public String getTertiaryGroup() {
        return tertiaryGroup;
    }

    public Photo getPhoto() {
        return photo;
    }

    public RegisterBasicUser getUser() {
        return user;
    }

    public String getUserType() {
        return userType;
    }

    public String getCpf() {
        return cpf;
    }

    public String getWedding() {
        return wedding;
    }

    public String getBaptism() {
        return baptism;
    }

    public LocationUpdateRequest getLocation() {
        return location;
    }
}
