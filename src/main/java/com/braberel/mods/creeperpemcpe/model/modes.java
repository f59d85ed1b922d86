package com.braberel.mods.creeperpemcpe.model;

/**
 * One mod of the list: its title, the storage path of its thumbnail and its star rating.
 */
public class modes {
    private String title;
    private String thumbnail;
    private int rating;

    public modes(String title, String thumbnail, int rating) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getRating() {
        return rating;
    }
}
