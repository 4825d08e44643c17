package com.telmero.tenthclass.dataStructures;

import java.io.Serializable;

/**
 * A subject of the Past Papers tab. boolDownloadImage tells whether its past papers are stored on
 * the device.
 */
public class SubjectListDM implements Serializable {
    private int subjectId;
    private String subjectName;
    private boolean boolDownloadImage;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isBoolDownloadImage() {
        return boolDownloadImage;
    }

    public void setBoolDownloadImage(boolean boolDownloadImage) {
        this.boolDownloadImage = boolDownloadImage;
    }

    @Override
    public String toString() {
        return subjectName;
    }
}
