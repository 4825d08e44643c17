/*
 * Shows a list of paper strings, one row each. Every row displays only the text after the last
 * "large/" in its string, and getView inflates a new row on each call.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.tenthclass.R;

import java.util.ArrayList;
import java.util.List;

public class MultiPaperListAdap extends BaseAdapter {

  Context context;
  List<String> paperList = new ArrayList<>();

  LayoutInflater inflter;

  public MultiPaperListAdap(Context context, List<String> paperList) {
    this.context = context;
    this.paperList = paperList;
    inflter = (LayoutInflater.from(context));
  }

  @Override
  public int getCount() {
    return paperList.size();
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    view = inflter.inflate(R.layout.temp_mutilpaper, null);
    TextView simpleTextView =
        (TextView) view.findViewById(R.id.tv_urlName);

    String filename = "";
    // The loop keeps the last piece. "a/large/p1.pdf" shows "p1.pdf", and a string without
    // "large/" shows whole. Because split drops trailing empty pieces, "x/large/" shows "x/".
    String s[] = paperList.get(i).split("large/");
    for (String part : s) {
      filename = part;
    }

    simpleTextView.setText(filename);

    return view;
  }
}
