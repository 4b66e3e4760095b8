package br.com.velrerix.models;

import java.io.Serializable;

/**
 * An image sent inside a request body: a name, its content type and the image as a data URI.
 */
public class Photo implements Serializable {

    private String name;

    private String contentType;

    private String content;

    /**
     * Nothing is checked here; content must already be the full data URI the body carries.
     */
    public Photo(String name, String contentType, String content) {
        this.name = name;
        this.contentType = contentType;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
