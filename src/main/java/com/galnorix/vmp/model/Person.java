/*
 * Content entry for a person with an id, a name and a photo URL, which Gson maps through the
 * SerializedName keys; it can also be used as a list item. builder() creates one empty Person and
 * returns an inner Builder whose setters write straight into that instance.
 */
package com.galnorix.vmp.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.galnorix.vmp.ui.common.recycler.items.BaseListItem;

public class Person implements Content, BaseListItem {

    public static Builder builder() {
        return new Person().new Builder();
    }

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("photoUrl")
    protected String photoUrl;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "Person{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }

    /**
     * build() returns the same Person the setters modify, not a copy, so calling a setter after
     * build() changes the object already returned.
     */
    public class Builder {
        public Builder setId(String id) {
            Person.this.id = id;
            return this;
        }

        public Builder setName(String name) {
            Person.this.name = name;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            Person.this.photoUrl = photoUrl;
            return this;
        }

        public Person build() {
            return Person.this;
        }
    }

    /**
     * Returns the same id field as getId.
     */
    public String getPersonId() {
        return id;
    }
}
