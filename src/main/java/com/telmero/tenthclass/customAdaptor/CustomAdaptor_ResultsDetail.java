/*
 * Renders the rows of a results list from ResultDetailDs records. Every getView call inflates a
 * new row, ignoring convertView. It then loads the class image with Glide, sets the expected date
 * and heading, and switches the status icon to a clock for status 2. Item ids are positions.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.ResultDetailDs;

import java.util.ArrayList;

public class CustomAdaptor_ResultsDetail extends BaseAdapter {
    private ArrayList<ResultDetailDs> myDataList;
    private Context context;

    public CustomAdaptor_ResultsDetail(ArrayList<ResultDetailDs> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewUsed;
        // Inflated with no parent and no recycling, so each scroll creates a new view. The icon
        // branch below therefore always starts from the layout's default image.
        convertViewUsed = View.inflate(context, R.layout.custom_resultdashboard, null);
        RelativeLayout rl;
        TextView dateTv;
        TextView titleTv;
        ImageView classImageView;
        ImageView statusImageView;
        rl = (RelativeLayout) convertViewUsed.findViewById(R.id.rl);
        dateTv = (TextView) convertViewUsed.findViewById(R.id.dateTv);
        titleTv = (TextView) convertViewUsed.findViewById(R.id.titleTv);
        classImageView = (ImageView) convertViewUsed.findViewById(R.id.classImageView);
        statusImageView = (ImageView) convertViewUsed.findViewById(R.id.statusImageView);
        // Only status 2 changes the icon. Every other status keeps the image the layout defines.
        if (myDataList.get(position).getStatusID() == 2) {
            statusImageView.setImageResource(R.drawable.clock_icon);
        }
        // Spaces become %20 before loading. getClassImage must not be null, because, unlike the
        // other adapters, no "" prefix is used here.
        String classImageUrl = myDataList.get(position).getClassImage().replaceAll(" ", "%20");



        Glide.with(context).load(classImageUrl).into(classImageView);

        dateTv.setText(myDataList.get(position).getExpectedDate());
        titleTv.setText(myDataList.get(position).getHeading());
        return convertViewUsed;
    }
}
