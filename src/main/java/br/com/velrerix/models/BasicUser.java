package br.com.velrerix.models;

import java.io.Serializable;

/**
 * The account (login) of a person: its id and the e-mail used to sign in.
 */
public class BasicUser implements Serializable {

    private Long id;

    private String email;

    /**
     * Gson can use this no-argument constructor. With no setters, the fields are filled by
     * reflection.
     */
    public BasicUser() {
    }

    public Long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
