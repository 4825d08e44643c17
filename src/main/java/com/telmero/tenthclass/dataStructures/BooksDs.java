package com.telmero.tenthclass.dataStructures;

/**
 * One chapter of a book, as getbooks (grouped by subject) and getchapters (one subject) return it.
 * englishMedium and urduMedium are PDF URLs; either may be null.
 */
public class BooksDs implements java.io.Serializable {
    private String subjectName;
    private String chapterName;
    private String englishMedium;
    private String urduMedium;

    public String getSubjectName() {
        return subjectName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getEnglishMedium() {
        return englishMedium;
    }

    public String getUrduMedium() {
        return urduMedium;
    }
}
