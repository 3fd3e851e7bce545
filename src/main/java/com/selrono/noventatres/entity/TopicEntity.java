/*
 * A topic holding only its title, which TopicAdapter shows after a "#".
 */
package com.selrono.noventatres.entity;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    private String title;

    public TopicEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
