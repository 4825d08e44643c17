/*
 * Holds a News list of newsDataStucture items that starts empty.
 */
package com.telmero.tenthclass.fragments;

import com.telmero.tenthclass.dataStructures.newsDataStucture;

import java.util.ArrayList;

public class WebDataNew {

    public ArrayList<newsDataStucture> News = new ArrayList<newsDataStucture>();

}
