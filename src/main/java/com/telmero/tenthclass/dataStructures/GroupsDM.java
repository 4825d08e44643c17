package com.telmero.tenthclass.dataStructures;

import java.util.List;

/**
 * One past paper of a subject: its year, group name, question type (e.g. "ObjectiveType") and
 * the URLs of its page images.
 */
public class GroupsDM {
    private int year;
    private String typeName;
    private String questionType;
    private List<String> papers;

    public GroupsDM(int year, String typeName, String questionType, List<String> papers) {
        this.year = year;
        this.typeName = typeName;
        this.questionType = questionType;
        this.papers = papers;
    }

    public int getYear() {
        return year;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public List<String> getPapers() {
        return papers;
    }
}
