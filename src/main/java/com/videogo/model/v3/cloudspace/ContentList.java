/*
 * Bean wrapping one content string with a getter and setter.
 */
package com.videogo.model.v3.cloudspace;

public class ContentList {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
