package br.com.velrerix.models.facebook;

import java.io.Serializable;

/**
 * Request body for signing in with Facebook: the access token the Facebook SDK gave.
 */
public class LoginFacebookRequest implements Serializable {

    private String accessToken;

    /**
     * The token is sent exactly as the Facebook SDK returned it.
     */
    public LoginFacebookRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
