package br.com.velrerix.models;

import java.io.Serializable;

/**
 * Request body asking for a password reset e-mail: the e-mail typed and the app's bundle id.
 */
public class ResetPassword implements Serializable {

    private String email;

    private String bundleId;

    /**
     * Values are kept as given, with no trimming or check of the e-mail here.
     */
    public ResetPassword(String email, String bundleId) {
        this.email = email;
        this.bundleId = bundleId;
    }

    public String getEmail() {
        return email;
    }

    public String getBundleId() {
        return bundleId;
    }
}
