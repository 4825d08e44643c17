/*
 * Keeps values in public static fields that any screen can read or overwrite, so a value one
 * screen sets is seen by later screens in the same process.
 */
package com.telmero.tenthclass.dataStructures;

import com.telmero.tenthclass.dataStructures.posting.Dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide values shared between screens.
 */
public final class StaticData {
    /**
     * Private and empty, so no instance is made; every member is static.
     */
    private StaticData() {
    }

    public static List<College> dashboardCollegesList = new ArrayList<>();
    public static List<Job> dashboardJobList = new ArrayList<>();
    public static List<newsDataStucture> newsDataList = new ArrayList<>();
    public static List<DataAdmission> admissionDataList = new ArrayList<>();
    /**
     * Starts at 0 until a screen sets it.
     */
    public static int admissionDataPosition;

    public static ArrayList<ClassStudyDs> SubjectsStudy = new ArrayList<>();
    public static ArrayList<ChapterStudyDs> ChaptersStudy = new ArrayList<>();
    /**
     * These three reply objects start null until assigned, unlike the lists above, which start
     * empty.
     */
    public static WebDataNews FrontPageData;
    public static WebData_ResultsDetail webData_DatesheetDetail;
    public static WebDataCommentCounts webDataCommentCounts;

    public static ArrayList<Dummy> CityList = new ArrayList<>();
    public static List<String> codeList = new ArrayList<>();

    public static String userImage;
    public static String idUser;
    public static String userEmail;
    public static String nameOfUser;
    public static String userCity;
    public static String notificationOption;
    public static String extraUrl;
    public static String titleDiscussion;
    public static String childCommentId;

    /**
     * A boxed Boolean, so it starts null, while the two primitive flags below start false.
     */
    public static Boolean profileImgChanged;
    public static boolean isUpdated;
    public static boolean comeFromSetting;
}
