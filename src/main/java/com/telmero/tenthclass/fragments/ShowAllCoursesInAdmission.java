/*
 * Shows, as a dialog, the course categories of the admission entry chosen by
 * StaticData.admissionDataPosition in StaticData.admissionDataList, with every category group
 * opened at the start. Tapping a course whose description is not empty opens an alert titled with
 * the course name that shows the description rendered from HTML. That position must index a valid
 * entry before the view is created.
 */
package com.telmero.tenthclass.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.ExpListViewCustomAdaptor;
import com.telmero.tenthclass.dataStructures.StaticData;

/**
 * Extends the framework android.app.DialogFragment, not the androidx one.
 */
public class ShowAllCoursesInAdmission extends DialogFragment {
    ExpandableListView expListView;

    ExpListViewCustomAdaptor expListViewCustomAdaptor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_showallcoursesinadmission, container,false);
        expListView=(ExpandableListView)view.findViewById(R.id.expListViewAdmission);
        // The adapter receives the categories list of the selected entry directly.
        expListViewCustomAdaptor=new ExpListViewCustomAdaptor(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories( ),getActivity());
        expListView.setAdapter(expListViewCustomAdaptor);

        // Expands each group from index 0 to size-1; with three categories, groups 0, 1 and 2
        // start open.
        for(int i=0;i<StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().size();i++){
            expListView.expandGroup(i);
        }

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Courses with an empty description open nothing; the description must be non-null
                // for this check.
                if(!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals("")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getCourseName())
                            .setMessage(Html.fromHtml(StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription()))
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                // Does nothing extra; an AlertDialog button press still dismisses
                                // the dialog by default.
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            })
                            .create()
                            .show();
                }
                // Returning false marks the click as not consumed, so the list's default
                // child-click handling still runs.
                return false;
            }
        });
        return view;
    }
}
