package com.telmero.tenthclass.dataStructures;

/**
 * A job advertisement: title, posting and last dates, thumbnail and large image, and the page
 * url its comments are kept under.
 */
public class Job {
    private int id;
    private String name;
    private String jobPostingDated;
    private String jobPostingDatedsss;
    private String joblastdate;
    private String jobUrl;
    private String thumbImage;
    private String largeImage;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJobPostingDated() {
        return jobPostingDated;
    }

    public String getJobPostingDatedsss() {
        return jobPostingDatedsss;
    }

    public String getJoblastdate() {
        return joblastdate;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    public String getthumbImage() {
        return thumbImage;
    }

    public String getLargeImage() {
        return largeImage;
    }
}
