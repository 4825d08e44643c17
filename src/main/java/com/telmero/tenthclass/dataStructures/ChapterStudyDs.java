package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * One chapter of a subject with its video lectures, as GetAllChapterBySubject lists it.
 */
public class ChapterStudyDs {
    int Id;
    String Name;
    ArrayList<LectureDs> Lectures = new ArrayList<LectureDs>();

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<LectureDs> getLectures() {
        return Lectures;
    }

    /**
     * One lecture: its number, title and the iframe embed code of its video.
     */
    public static class LectureDs {
        int Id;
        String Number;
        String Title;
        String EmbedCode;

        public int getId() {
            return Id;
        }

        public String getNumber() {
            return Number;
        }

        public String getTitle() {
            return Title;
        }

        public String getEmbedCode() {
            return EmbedCode;
        }
    }
}
