/*
 * Keeps past-paper data in a local SQLite database behind one shared helper. It has two tables.
 * The first holds subjects, keyed by subject, class, board and medium, each with a downloaded
 * flag. The second holds the page urls of each subject's papers. Subjects are written by
 * insert-or-replace or updated by their full key, and read back sorted by name for one class,
 * board and medium. A subject's papers are replaced as a whole in a transaction, after which the
 * listener hears of each group. They are read back regrouped by year, type and question type, in
 * page order.
 */
package com.telmero.tenthclass.javaClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmero.tenthclass.dataStructures.GroupsDM;
import com.telmero.tenthclass.dataStructures.SubjectListDM;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the Past Papers subjects per class, board and medium, and the downloaded past papers of
 * each subject (one row per page image).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "past_papers.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SUBJECTS = "subjects";
    private static final String TABLE_PAPERS = "past_papers";
    public static final int STATUS_STORED = 1;

    /**
     * Created on the first getInstance call. The method is synchronized, so two threads cannot
     * build two helpers.
     */
    private static DatabaseHandler instance;
    /**
     * One listener for all callers: the latest non-null one given to getInstance receives every
     * addPastPapers report.
     */
    private DownloadPastPaperStatus downloadPastPaperStatus;

    public interface DownloadPastPaperStatus {
        void paperStatus(int status, String typeName, int year);
    }

    private DatabaseHandler(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One handler per application. A non-null listener replaces the one given before.
     */
    public static synchronized DatabaseHandler getInstance(Context context, DownloadPastPaperStatus listener) {
        if (instance == null) {
            // Uses the application context, so the shared helper does not hold on to whichever
            // Activity called first.
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        // Passing null neither clears nor replaces the current listener.
        if (listener != null) {
            instance.downloadPastPaperStatus = listener;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one subject id appear under several class, board and medium
        // combinations. addDataToSubjectTable's replace-on-conflict depends on this key.
        db.execSQL("CREATE TABLE " + TABLE_SUBJECTS + " (subject_id INTEGER, subject_name TEXT,"
                + " class_id TEXT, board_id TEXT, medium TEXT, downloaded INTEGER,"
                + " PRIMARY KEY (subject_id, class_id, board_id, medium))");
        // This table has no key, so addPastPapers deletes a subject's rows before inserting, which
        // keeps them from doubling.
        db.execSQL("CREATE TABLE " + TABLE_PAPERS + " (subject_id INTEGER, year INTEGER, type_name TEXT,"
                + " question_type TEXT, position INTEGER, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, so all stored subjects and papers are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAPERS);
        onCreate(db);
    }

    public List<SubjectListDM> readDataFromSubjectTableOnBoardIdClassId(String classId, String boardId, String medium) {
        List<SubjectListDM> subjects = new ArrayList<>();
        // Column indexes below follow this projection. For example, class "10", board "2" and
        // medium "English" return the matching subjects sorted by name. No match gives an empty
        // list.
        Cursor cursor = getReadableDatabase().query(TABLE_SUBJECTS,
                new String[]{"subject_id", "subject_name", "downloaded"},
                "class_id = ? AND board_id = ? AND medium = ?", new String[]{classId, boardId, medium},
                null, null, "subject_name");
        try {
            while (cursor.moveToNext()) {
                SubjectListDM subject = new SubjectListDM();
                subject.setSubjectId(cursor.getInt(0));
                subject.setSubjectName(cursor.getString(1));
                // Only a stored 1 reads as downloaded; any other value reads as false.
                subject.setBoolDownloadImage(cursor.getInt(2) == 1);
                subjects.add(subject);
            }
        } finally {
            cursor.close();
        }
        return subjects;
    }

    public void addDataToSubjectTable(SubjectListDM subject, String classId, String boardId, String medium) {
        ContentValues values = new ContentValues();
        values.put("subject_id", subject.getSubjectId());
        values.put("subject_name", subject.getSubjectName());
        values.put("class_id", classId);
        values.put("board_id", boardId);
        values.put("medium", medium);
        values.put("downloaded", subject.isBoolDownloadImage() ? 1 : 0);
        // A row with the same four key values is overwritten, so adding subject 5 again for the
        // same class, board and medium replaces its name and flag instead of failing.
        getWritableDatabase().insertWithOnConflict(TABLE_SUBJECTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateSubjectTable(SubjectListDM subject, String classId, String boardId, String medium) {
        ContentValues values = new ContentValues();
        values.put("subject_name", subject.getSubjectName());
        values.put("downloaded", subject.isBoolDownloadImage() ? 1 : 0);
        // Changes only the name and the flag. If no row matches all four values, nothing is
        // written, unlike addDataToSubjectTable.
        getWritableDatabase().update(TABLE_SUBJECTS, values,
                "subject_id = ? AND class_id = ? AND board_id = ? AND medium = ?",
                new String[]{String.valueOf(subject.getSubjectId()), classId, boardId, medium});
    }

    /**
     * Replaces the stored past papers of a subject and reports each stored paper to the listener.
     */
    public void addPastPapers(int subjectId, List<GroupsDM> papers) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction. If an insert throws, endTransaction
        // runs without setTransactionSuccessful, everything rolls back, and the old papers remain.
        db.beginTransaction();
        try {
            db.delete(TABLE_PAPERS, "subject_id = ?", new String[]{String.valueOf(subjectId)});
            for (GroupsDM paper : papers) {
                for (int i = 0; i < paper.getPapers().size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("subject_id", subjectId);
                    values.put("year", paper.getYear());
                    values.put("type_name", paper.getTypeName());
                    values.put("question_type", paper.getQuestionType());
                    // The page's index within its group. readPastPapers sorts by it to restore
                    // page order.
                    values.put("position", i);
                    values.put("url", paper.getPapers().get(i));
                    db.insert(TABLE_PAPERS, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Reached only when the transaction block did not throw. The listener is called once per
        // group, not once per page.
        if (downloadPastPaperStatus != null) {
            for (GroupsDM paper : papers) {
                downloadPastPaperStatus.paperStatus(STATUS_STORED, paper.getTypeName(), paper.getYear());
            }
        }
    }

    /**
     * The stored past papers of a subject, newest year first.
     */
    public List<GroupsDM> readPastPapers(int subjectId) {
        // Insertion-ordered, so groups come out in the order they first appear in the sorted
        // query: newest year first.
        Map<String, GroupsDM> papers = new LinkedHashMap<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PAPERS,
                new String[]{"year", "type_name", "question_type", "url"},
                "subject_id = ?", new String[]{String.valueOf(subjectId)},
                null, null, "year DESC, type_name, question_type, position");
        try {
            while (cursor.moveToNext()) {
                // For example, year 2019, type "Annual" and question type "MCQ" give the key
                // "2019|Annual|MCQ", and every page of that group is added to one GroupsDM in
                // position order.
                String key = cursor.getInt(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2);
                GroupsDM paper = papers.get(key);
                if (paper == null) {
                    paper = new GroupsDM(cursor.getInt(0), cursor.getString(1), cursor.getString(2), new ArrayList<>());
                    papers.put(key, paper);
                }
                paper.getPapers().add(cursor.getString(3));
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(papers.values());
    }
}
