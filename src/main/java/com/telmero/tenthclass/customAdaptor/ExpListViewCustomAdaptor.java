/*
 * Drives an expandable list where groups are course categories and children are the courses inside
 * each category. Group rows show the category name in bold. Child rows show the course name, hide
 * the heart icon, and show a down arrow when the matching course has a description. Every view
 * call inflates a new layout, and ids are plain positions, which fits hasStableIds returning
 * false.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.DataAmissionCourse;
import com.telmero.tenthclass.dataStructures.StaticData;

import java.util.ArrayList;

public class ExpListViewCustomAdaptor extends BaseExpandableListAdapter{

    private ArrayList<DataAmissionCourse> listDataHeader; // header titles
    Context context;
    /**
     * These two fields hold only the most recently built child row's views, because each
     * getChildView call overwrites them.
     */
    TextView textView ;
    ImageView downArrowIv;

    public ExpListViewCustomAdaptor(ArrayList<DataAmissionCourse> listDataHeader, Context context) {
        this.listDataHeader = listDataHeader;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataHeader.get(groupPosition).getLst2().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertViewUsed =infalInflater.inflate(R.layout.customadaptor_detailpage, null);
         downArrowIv=convertViewUsed.findViewById(R.id.downArrow);
         textView =  convertViewUsed.findViewById(R.id.TV);


        textView.setText(listDataHeader.get(groupPosition).getLst2().get(childPosition).getCourseName());
        ImageView heartIv;
        heartIv=convertViewUsed.findViewById(R.id.heart);
        heartIv.setVisibility(View.GONE);


        // The description is read from StaticData.admissionDataList at
        // StaticData.admissionDataPosition, not from listDataHeader. That static entry must be
        // set, and its categories and courses must line up index for index with this adapter's
        // data. An empty description leaves the arrow as the layout defines it.
        if (!StaticData.admissionDataList.get(StaticData.admissionDataPosition).getCategories().get(groupPosition).getLst2().get(childPosition).getDescription().equals("")){
            downArrowIv.setVisibility(View.VISIBLE);
        }

        return convertViewUsed;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataHeader.get(groupPosition).getLst2().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = ((DataAmissionCourse) getGroup(groupPosition))
                .getCourseCategoryName();
        LayoutInflater infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView =infalInflater.inflate(R.layout.list_group, null);


        TextView lblListHeader =  convertView.findViewById(R.id.groupTV);
        // A null typeface with BOLD gives the default font in bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
