/*
 * Builds admission rows from DataAdmission records, inflating a new row on every call. Glide loads
 * the college image. Picasso loads the admission thumbnail, and its callback hides the progress
 * view once loading ends either way. The row also shows the college name and the start and last
 * dates. It shows up to three course names from the first category, plus a "+More" marker when
 * more courses or categories exist.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.DataAdmission;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdaptorforAdmissions extends BaseAdapter{

    private ArrayList<DataAdmission> myDataList;
    private Context context;

    /**
     * Overwritten on each getView, so it only ever refers to the most recently bound row's course
     * layout.
     */
    LinearLayout coursesLayout;

    public CustomAdaptorforAdmissions(ArrayList<DataAdmission> myDataList, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View convertViewUsed;
        convertViewUsed = View.inflate(context, R.layout.customadaptor_foradmission, null);
        ImageView custom_listviewIV;
         coursesLayout= convertViewUsed.findViewById(R.id.layout);
        custom_listviewIV= convertViewUsed.findViewById(R.id.custom_listviewIV);
        TextView custom_listviewMainTV=convertViewUsed.findViewById(R.id.custom_listviewMainTv);
        TextView custom_listviewFirstTv=convertViewUsed.findViewById(R.id.custom_listviewFirstTv);
        TextView custom_listviewSecondTv=convertViewUsed.findViewById(R.id.custom_listviewSecondTv);
        TextView custom_listviewThirdTv=convertViewUsed.findViewById(R.id.custom_listviewThirdTv);
        TextView custom_listviewFourthTv=convertViewUsed.findViewById(R.id.custom_listviewFourthTv);
        final ImageView addImage = convertViewUsed.findViewById(R.id.CustomAdaptorForAdmission_IVAdd);
        TextView startDateTv =convertViewUsed.findViewById(R.id.CustomAdaptorForAdmission_TVStartDate);

        final LinearLayout progressbar = convertViewUsed.findViewById(R.id.progressbar);



        // The "" prefix turns a null image field into the text "null" instead of throwing, and
        // spaces are then encoded as %20.
        String collegeImageUrl=(""+myDataList.get(position).getCollegeImage()).replaceAll(" ", "%20");

        Glide.with(context).load(collegeImageUrl).into(custom_listviewIV);

        String addUrl = ("" + myDataList.get(position).getAdmissionThumb()).replaceAll(" ", "%20");
        // Both outcomes hide the progress view and show the image view. On failure the view also
        // gets a bundled logo, so a row never stays on the spinner after the request ends.
        Picasso.with(context).load(addUrl).into(addImage, new Callback() {
            @Override
            public void onSuccess() {
                progressbar.setVisibility(View.INVISIBLE);
                addImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                progressbar.setVisibility(View.INVISIBLE);
                addImage.setVisibility(View.VISIBLE);
                addImage.setImageResource(R.drawable.ninth_class_logo_small);
            }
        });

        custom_listviewMainTV.setText(myDataList.get(position).getCollegeName());

        String startDate="Dated: " +myDataList.get(position).getStartDate();
        startDateTv.setText(startDate);



        TextView lastDateTv =convertViewUsed.findViewById(R.id.CustomAdaptorForAdmission_TVLastDate);

        // The text "N/A" marks a missing last date and removes that line from the row. getLastDate
        // must not be null.
        if (!myDataList.get(position).getLastDate().equals("N/A")){
            lastDateTv.setText("Last Date: "+myDataList.get(position).getLastDate());
        }  else{
            lastDateTv.setVisibility(View.GONE);
        }



        // With no categories the whole course block is hidden. With categories but an empty first
        // course list, nothing below runs and the course text views stay as the layout defines
        // them.
        if (!myDataList.get(position).getCategories().isEmpty()){

            if (!myDataList.get(position).getCategories().get(0).getLst2().isEmpty()){
                // Each of the three slots is shown only when that course name is non-empty, and
                // the size checks guard the indexes. For example, a list of two courses fills only
                // the first and second slots.
                if (!myDataList.get(position).getCategories().get(0).getLst2().get(0).getCourseName().equals("")){
                    custom_listviewFirstTv.setVisibility(View.VISIBLE);
                    custom_listviewFirstTv.setText(myDataList.get(position).getCategories().get(0) .getLst2().get(0).getCourseName());
                }


                if (myDataList.get(position).getCategories().get(0).getLst2().size()>1) {

                    if (!myDataList.get(position).getCategories().get(0).getLst2().get(1).getCourseName().equals("")){
                        custom_listviewSecondTv.setVisibility(View.VISIBLE);
                        custom_listviewSecondTv .setText(myDataList.get(position).getCategories().get(0).getLst2().get(1).getCourseName());
                    }
                }

                if (myDataList.get(position).getCategories().get(0).getLst2().size()>2) {

                    if (!myDataList.get(position).getCategories().get(0).getLst2().get(2).getCourseName().equals("")) {
                        custom_listviewThirdTv.setVisibility(View.VISIBLE);
                        custom_listviewThirdTv.setText(myDataList.get(position).getCategories().get(0).getLst2().get(2).getCourseName());
                    }
                }

                // "+More" appears when the first category has more than three courses or when
                // there is more than one category. For example, 1 category with 4 courses shows
                // it, and 2 categories with 1 course each also show it.
                if ((myDataList.get(position).getCategories().get(0).getLst2().size()>3)||(myDataList.get(position).getCategories().size()>1)){

                    custom_listviewFourthTv.setVisibility(View.VISIBLE);
                    custom_listviewFourthTv.setText("+More");
                }





            }
        } else{
            coursesLayout.setVisibility(View.GONE);
        }



        return convertViewUsed;
    }
}
