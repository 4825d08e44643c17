package com.telmero.tenthclass.dataStructures;

import java.util.ArrayList;

/**
 * Reply of the date sheet and result services: the board's current result, its current date
 * sheet and the earlier announcements (Archives).
 */
public class WebData_ResultsDetail {
    public ResultDetailDs Result;
    public ResultDetailDs DateSheet;
    public ArrayList<ResultDetailDs> Archives = new ArrayList<ResultDetailDs>();
}
