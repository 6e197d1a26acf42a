/*
 * Plain serializable record of one video. Every field is a String, including duration, width and
 * height, and the no-argument constructor leaves all of them null until the setters run. Being
 * Serializable lets a list of these travel inside an Intent bundle, which is how the player screen
 * reads it.
 */
package com.jaltator.videoplayer.models;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String url;
    private String path;
    private String duration;
    private String title;
    private String width;
    private String height;
    private String bucketName;

    public VideoItem() {
    }

    /**
     * Arguments go in field order; the tests pass the same value as url and path, with "3000" as
     * duration and "48" and "64" as width and height.
     */
    public VideoItem(String url, String path, String duration, String title, String width, String height,
                     String bucketName) {
        this.url = url;
        this.path = path;
        this.duration = duration;
        this.title = title;
        this.width = width;
        this.height = height;
        this.bucketName = bucketName;
    }

    public String getUrl() {return this.url;}

    public void setUrl(String url) {this.url = url;}

    public String getPath() {return this.path;}

    public void setPath(String path) {this.path = path;}

    public String getDuration() {return this.duration;}

    public void setDuration(String duration) {this.duration = duration;}

    public String getTitle() {return this.title;}

    public void setTitle(String title) {this.title = title;}

    public String getWidth() {return this.width;}

    public void setWidth(String width) {this.width = width;}

    public String getHeight() {return this.height;}

    public void setHeight(String height) {this.height = height;}

    public String getBucketName() {return this.bucketName;}

    public void setBucketName(String bucketName) {this.bucketName = bucketName;}
}
