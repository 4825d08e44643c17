package com.telmero.tenthclass.dataStructures;

/**
 * One news article: image, title (short description), date and the HTML text.
 */
public class newsDataStucture {
    private String shortDescription;
    private String longDescription;
    private String date;
    private String largeImage;

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getDate() {
        return date;
    }

    public String getLargeImage() {
        return largeImage;
    }
}
