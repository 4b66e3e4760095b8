package br.com.velrerix.models.facebook;

import java.io.Serializable;

/**
 * The Facebook profile data the API returns when no account exists yet for a Facebook sign-in,
 * used to start the registration.
 */
public class LoginFacebookAdditional implements Serializable {

    private String email;

    private String name;

    /**
     * There are no setters, so the fields are filled only when the body is deserialized; otherwise
     * both stay null.
     */
    public LoginFacebookAdditional() {
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
