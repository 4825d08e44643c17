package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * Reply of the lecture services: GetAllSubjectsByClass fills Subjects, GetAllChapterBySubject fills Chapter.
 */
public class WebDataNews {

    public ArrayList<ClassStudyDs> Subjects = new ArrayList<ClassStudyDs>();
    public ArrayList<ChapterStudyDs> Chapter = new ArrayList<ChapterStudyDs>();

}
