/*
 * Holds one comment in read-only fields reached through getters; replies are kept as further
 * comments of the same type, so a thread can nest to any depth.
 */
package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * One comment kept under a page url: author, city, date, text, replies and an optional
 * attachment (commentType 2 image, 3 YouTube link, 4 video, 5 file).
 */
public class CommentsDataStructure {
    private String name;
    private String memberImage;
    private String cityName;
    private String date;
    private String comments;
    private int commentType;
    private String thumbImage;
    private String videoThumb;
    private String attachment;
    /**
     * Starts empty, so a comment with no replies returns an empty list; the getter returns this
     * same list, not a copy.
     */
    private ArrayList<CommentsDataStructure> childComments = new ArrayList<CommentsDataStructure>();

    public String getName() {
        return name;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getAttachment() {
        return attachment;
    }

    public ArrayList<CommentsDataStructure> getChildComments() {
        return childComments;
    }
}
