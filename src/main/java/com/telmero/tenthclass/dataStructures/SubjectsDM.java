package com.telmero.tenthclass.dataStructures;

import java.util.List;

/**
 * Body of GetSubjectByClassIdBoardId: the subjects of one class, board and medium.
 */
public class SubjectsDM {
    private List<SubjectListDM> subjects;

    public List<SubjectListDM> getSubjects() {
        return subjects;
    }
}
