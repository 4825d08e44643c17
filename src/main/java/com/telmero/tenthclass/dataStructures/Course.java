package com.telmero.tenthclass.dataStructures;

/**
 * One course of a college or admission category: its name and an HTML description ("" when none).
 */
public class Course {
    private String courseName;
    private String description;

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }
}
