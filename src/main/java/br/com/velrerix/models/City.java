package br.com.velrerix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of a stored location.
 */
public class City implements Serializable {

    private Integer id;

    private String name;

    @SerializedName("resource_uri")
    private String resourceUri;

    public City() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResourceUri() {
        return resourceUri;
    }
}
