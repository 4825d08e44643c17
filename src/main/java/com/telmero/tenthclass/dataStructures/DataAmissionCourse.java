package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * A course category of an admission: its name and the courses in it.
 */
public class DataAmissionCourse {
    private String courseCategoryName;
    private ArrayList<Course> lst2 = new ArrayList<Course>();

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public List<Course> getLst2() {
        return lst2;
    }
}
