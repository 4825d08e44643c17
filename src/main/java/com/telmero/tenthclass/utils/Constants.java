package com.telmero.tenthclass.utils;

/**
 * Keys of the values kept in TinyDB, and the default for absent SharedPreferences strings.
 */
public final class Constants {
    private Constants() {
    }

    public static final String boardId = "PREF_BOARD_ID";
    /** The medium is one value read under two names, so this key is the literal "PREF_MEDIUM". */
    public static final String mediam = "PREF_MEDIUM";
    public static final String StudyClass = "PREF_STUDY_CLASS";
    public static final String idUser = "USER_ID";
    public static final String nameOfUser = "USER_NAME";
    public static final String cityID = "USER_CITY_ID";
    public static final String userimage = "USER_IMAGE";
    public static final String cityList = "CITY_LIST";
    public static final String userEmail = "USER_EMAIL";
    /** Default of SharedPreferences.getString: matches no medium name. */
    public static final String NULL = "NULL";
}
