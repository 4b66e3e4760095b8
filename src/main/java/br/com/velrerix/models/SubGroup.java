package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sub group (the network of churches) the app belongs to, kept by AppPreferences as JSON.
 * The id is kept as text; callers that need a number parse it.
 */
public class SubGroup implements Serializable {

    private String id;

    private String name;

    @SerializedName("resource_uri")
    private String resourceUri;

    /**
     * Resource URI of the group above this sub group, sent back when the user's data is updated.
     */
    private String group;

    /**
     * Resource URI of the tertiary group that holds visitors.
     */
    private String visitorsGroup;

    private int totalTertiaryGroups;

    private String websiteUrl;

    private String bonusUrl;

    public SubGroup() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getGroup() {
        return group;
    }

    public String getVisitorsGroup() {
        return visitorsGroup;
    }

    public int getTotalTertiaryGroups() {
        return totalTertiaryGroups;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getBonusUrl() {
        return bonusUrl;
    }
}
