/*
 * Serializable group entry that implements Content. All fields are public and mutable, and one
 * constructor sets them. Getters exist for id, title, description, url, count and enabled, but not
 * for imageUrl or label.
 */
package com.galnorix.vmp.model;

import java.io.Serializable;

public class Group implements Content, Serializable {
    public String id;
    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public int count;
    public String label;
    public boolean enabled;

    /**
     * Parameter order differs from field order: url comes before imageUrl, and label comes last,
     * after enabled.
     */
    public Group(String id, String title, String description, String url, String imageUrl, int count, boolean enabled, String label) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.count = count;
        this.enabled = enabled;
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
