/*
 * Serializable holder for a media entry's title, url and path, read and written through plain
 * getters and setters. The fields start as null and no setter validates its input.
 */
package com.jaltator.videoplayer.models;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private String title;
    private String url;
    private String path;

    public String getTitle() {return this.title;}

    public void setTitle(String title) {this.title = title;}

    public String getUrl() {return this.url;}

    public void setUrl(String url) {this.url = url;}

    public String getPath() {return this.path;}

    public void setPath(String path) {this.path = path;}
}
