package com.telmero.tenthclass.dataStructures;

/**
 * One subject of a class as GetAllSubjectsByClass lists it: id, name and image URL.
 */
public class ClassStudyDs {
    int Id;
    String Name;
    String Img;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }
}
