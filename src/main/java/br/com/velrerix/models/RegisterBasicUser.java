package br.com.velrerix.models;

import java.io.Serializable;

/**
 * The account part of a user update: the account id with the first and last name.
 */
public class RegisterBasicUser implements Serializable {

    private Long id;

    private String firstName;

    private String lastName;

    /**
     * Both names are Strings, so swapping firstName and lastName compiles silently.
     */
    public RegisterBasicUser(Long id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public Long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
