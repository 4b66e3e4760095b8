package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A state of a stored location; the slug is its short code, e.g. "SP".
 */
public class State implements Serializable {

    private Integer id;

    private String name;

    private String slug;

    @SerializedName("resource_uri")
    private String resourceUri;

    public State() {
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
