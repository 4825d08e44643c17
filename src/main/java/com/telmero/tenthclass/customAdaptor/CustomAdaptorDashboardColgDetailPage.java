/*
 * Backs an ExpandableListView with a list of DataCategory groups, where each group's lst holds its
 * Course children. Counts and items are read straight from that list on each call, so changes to
 * it show once the view is refreshed. Group and child rows are inflated anew on each call and
 * filled from the category or course at their position.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.Course;
import com.telmero.tenthclass.dataStructures.DataCategory;

import java.util.ArrayList;

/**
 * Expandable list of a college's course categories (groups) and their courses (children); the
 * arrow marks a course that has a description.
 */
public class CustomAdaptorDashboardColgDetailPage extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied; group and child positions index into it directly.
     */
    private ArrayList<DataCategory> categories;
    private Context context;

    public CustomAdaptorDashboardColgDetailPage(ArrayList<DataCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).lst.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).lst.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false; child ids repeat from
        // one group to the next.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        TextView groupTv = view.findViewById(R.id.groupTV);
        groupTv.setTypeface(null, Typeface.BOLD);
        groupTv.setText(categories.get(groupPosition).getCategoryName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.customadaptor_detailpage, parent, false);
        Course course = categories.get(groupPosition).lst.get(childPosition);
        ((TextView) view.findViewById(R.id.TV)).setText(course.getCourseName());
        // The heart view of this layout is hidden in every row of this list. Because each row is
        // freshly inflated, the arrow only needs switching on for a course with a non-empty
        // description; otherwise it keeps the layout's own visibility.
        view.findViewById(R.id.heart).setVisibility(View.GONE);
        if (!course.getDescription().equals("")) {
            view.findViewById(R.id.downArrow).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on courses reach the list's child click listener.
        return true;
    }
}
