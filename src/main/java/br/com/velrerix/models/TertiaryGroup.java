/*
 * Group record read from and written to JSON by Gson. It has a lazily built display label and two
 * checks that decide how an inactive group is presented. When isAppActive is false, the
 * on_inactive string chooses between hiding the group and showing a message. hide and
 * isToShowMessage both return false for an active group, and for an inactive group at most one of
 * them is true.
 */
package br.com.velrerix.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.SearchTextUtils;

public class TertiaryGroup implements Serializable {

    /**
     * Compared case-insensitively with on_inactive; any other value, or null, makes both hide and
     * isToShowMessage return false for an inactive group.
     */
    private static final String ON_INACTIVE_HIDE = "hide";
    private static final String ON_INACTIVE_SHOW_MESSAGE = "show_msg";

    private Integer id;

    private String email;

    private String name;

    @SerializedName("resource_uri")
    private String resourceUri;

    @SerializedName("logo_app")
    private String logo;

    @SerializedName("is_app_active")
    private boolean isAppActive;

    @SerializedName("on_inactive")
    private String onInActive;

    @SerializedName("address_full")
    private String addressFull;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phone2")
    private String phoneAlt;

    @SerializedName("currency")
    private String currency;

    @SerializedName("plan")
    private String plan;

    @Expose(deserialize = false, serialize = false)
    private transient String nameAndAddressFormatted;

    @SerializedName("hasEventAccess")
    private boolean hasEventAccess;

    public TertiaryGroup() {
    }

    public String getNameAndAddressFormatted() {
        // Built once and cached. For example, name "Central" with addressFull "Main St 10" gives
        // "Central - Main St 10", while an address rejected by SearchTextUtils.hasText leaves just
        // the name.
        if (nameAndAddressFormatted != null) return nameAndAddressFormatted;

        nameAndAddressFormatted = name;
        if (SearchTextUtils.hasText(addressFull)) {
            nameAndAddressFormatted += " - " + addressFull;
        }
        return nameAndAddressFormatted;
    }

    /**
     * hasEventAccess is not a parameter and starts false until setHasEventAccess is called.
     */
    public TertiaryGroup(Integer id, String name, String logo, String email, String addressFull, String phone, String phoneAlt, String plan, String currency, boolean isAppActive, String resourceUri) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.resourceUri = resourceUri;
        this.logo = logo;
        this.isAppActive = isAppActive;
        // Groups made through this constructor are hidden when inactive rather than showing a
        // message.
        this.onInActive = ON_INACTIVE_HIDE;
        this.addressFull = addressFull;
        this.phone = phone;
        this.phoneAlt = phoneAlt;
        this.currency = currency;
        this.plan = plan;
    }

    public String getAddressFull() {
        return addressFull;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAlt() {
        return phoneAlt;
    }

    public String getPlan() {
        return plan;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public boolean hide() {

        //É ativo, então pode mostrar.
        if (isAppActive) return false;

        //Não é ativo e a configuração indica que deve ser escondido.
        return ON_INACTIVE_HIDE.equalsIgnoreCase(this.onInActive);
    }

    public boolean isAppActive() {
        return isAppActive;
    }

    public boolean isHasEventAccess() {
        return hasEventAccess;
    }

    public boolean isToShowMessage() {
        //É ativo, então não mostra mensagem
        if (isAppActive) return false;

        //Não é ativo e a configuração indica que deve mostrar a mensagem.
        return ON_INACTIVE_SHOW_MESSAGE.equalsIgnoreCase(this.onInActive);
    }

    public void setHasEventAccess(boolean hasEventAccess) {
        this.hasEventAccess = hasEventAccess;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
}
