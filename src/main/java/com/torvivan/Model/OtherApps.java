/*
 * Gson fills the private fields by name, so they must match the saved JSON keys title, image and
 * url.
 */
package com.torvivan.Model;

/**
 * One app of the saved other_apps list, as Gson reads it.
 */
public class OtherApps {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
