package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * A course category of a college: its name and the courses in it.
 */
public class DataCategory {
    private String categoryName;
    public ArrayList<Course> lst = new ArrayList<Course>();

    public String getCategoryName() {
        return categoryName;
    }
}
