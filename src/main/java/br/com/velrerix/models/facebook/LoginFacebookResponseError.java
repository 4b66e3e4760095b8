package br.com.velrerix.models.facebook;

import java.io.Serializable;

/**
 * The error body of a refused Facebook sign-in (HTTP 401); additional is present when the
 * Facebook account has no user yet.
 */
public class LoginFacebookResponseError implements Serializable {

    private LoginFacebookAdditional additional;

    public LoginFacebookResponseError() {
    }

    /**
     * This is null when the refusal has another cause than a Facebook account without a user.
     */
    public LoginFacebookAdditional getAdditional() {
        return additional;
    }
}
