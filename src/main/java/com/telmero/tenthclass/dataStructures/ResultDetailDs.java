package com.telmero.tenthclass.dataStructures;

/**
 * One date sheet or result announcement of a board: heading, status, expected date, links, the
 * note and results HTML, the class image and the board.
 */
public class ResultDetailDs {
    private int statusID;
    private String status;
    private String heading;
    private String expectedDate;
    private String onlineLink;
    private String positionHolder;
    private String classImage;
    private String note;
    private String results;
    private BoardInfo boardInfo;

    public int getStatusID() {
        return statusID;
    }

    public String getStatus() {
        return status;
    }

    public String getHeading() {
        return heading;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getOnlineLink() {
        return onlineLink;
    }

    public String getPositionHolder() {
        return positionHolder;
    }

    public String getClassImage() {
        return classImage;
    }

    public String getNote() {
        return note;
    }

    public String getResults() {
        return results;
    }

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    /**
     * The board an announcement belongs to: its name and logo.
     */
    public static class BoardInfo {
        private String name;
        private String imageName;

        public String getName() {
            return name;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
