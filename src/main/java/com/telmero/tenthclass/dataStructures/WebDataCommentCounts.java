package com.telmero.tenthclass.dataStructures;

/**
 * Reply of CommentsCounterByUrl: the number of comments kept under one url.
 */
public class WebDataCommentCounts {
    public int CommentsCount;
}
