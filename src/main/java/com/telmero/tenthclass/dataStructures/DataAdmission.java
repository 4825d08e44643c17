package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * An admission announcement of a college: images, dates ("N/A" when no last date) and the
 * course categories offered.
 */
public class DataAdmission {
    private String collegeName;
    private String collegeImage;
    private String admissionThumb;
    private String startDate;
    private String lastDate;
    private ArrayList<DataAmissionCourse> categories = new ArrayList<DataAmissionCourse>();

    public String getCollegeName() {
        return collegeName;
    }

    public String getCollegeImage() {
        return collegeImage;
    }

    public String getAdmissionThumb() {
        return admissionThumb;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public ArrayList<DataAmissionCourse> getCategories() {
        return categories;
    }
}
