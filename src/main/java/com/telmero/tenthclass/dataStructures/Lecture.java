package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * Reply of GetAllLectureResourcesandPointsByLecture: the lecture's points.
 */
public class Lecture {

    public ArrayList<PointDS> Points = new ArrayList<PointDS>();

    public static class PointDS {
        public String Name;
    }
}
