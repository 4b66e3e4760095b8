package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country of a stored location; the slug is its two-letter code, e.g. "BR".
 */
public class Country implements Serializable {

    private Integer id;

    private String name;

    private String slug;

    @SerializedName("resource_uri")
    private String resourceUri;

    public Country() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getResourceUri() {
        return resourceUri;
    }
}
