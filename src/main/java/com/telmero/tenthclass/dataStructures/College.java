/*
 * Holds one college's details in read-only fields reached through getters; its course categories
 * sit in a list of DataCategory, each of which holds its own courses.
 */
package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * A college as shown on the college details page: contact data, location, rating and course
 * categories.
 */
public class College {
    private String name;
    private String image;
    private float rating;
    private String latitute;
    private String longitude;
    private String email;
    private String phone;
    /**
     * Starts empty, so a college with no course data still gives a list; the getter hands out this
     * same list, so changes made by callers show here.
     */
    private ArrayList<DataCategory> courseList = new ArrayList<DataCategory>();

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public float getRating() {
        return rating;
    }

    public String getLatitute() {
        return latitute;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<DataCategory> getCourseList() {
        return courseList;
    }
}
