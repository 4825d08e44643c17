/*
 * Shows the details of the college at index 0 of the shared StaticData.dashboardCollegesList: its
 * name, rating, logo and an expandable course list. Every handler reads that same entry, so the
 * list must be filled and non-empty before this screen starts. onCreate sends an analytics event,
 * binds the views, fills them through setDataInViews, and then wires the map, phone, review and
 * email icons. The phone path goes through checkPermissions; when runtime permissions must first
 * be requested, the call is placed later in onRequestPermissionsResult. Tapping a course opens a
 * dialog with its HTML description.
 */
package com.telmero.tenthclass.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telmero.tenthclass.AnalyticsApp;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.CustomAdaptorDashboardColgDetailPage;
import com.telmero.tenthclass.dataStructures.StaticData;

import java.util.ArrayList;

public class Activity_DashboardClgDetailsPage extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;

    TextView collegeName,rating;
    RatingBar ratingBar;
    ImageView collegeLogo, location,phone,email,review,admssion;
    LinearLayout ll;
    ExpandableListView listView;

    /**
     * Built in setDataInViews from the college's course list and attached to listView there.
     */
    CustomAdaptorDashboardColgDetailPage customAdaptorDetailPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_detailspage);


        // Obtain the shared Tracker instance.
        AnalyticsApp application = (AnalyticsApp) getApplication();
        // The tracker comes from the Application subclass, so every screen uses one shared
        // instance; the screen name is set before the event is sent.
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("CollegeDetails");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("CollegeDetails").setAction("Viewed").build());


        toolbar = (Toolbar) findViewById(R.id.activity_DetailPagetoolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme supplies no action bar, so the
        // styling is skipped in that case.
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.ninth_class_logo_small);
            // An empty title leaves only the small logo icon and the up arrow in the bar.
            actionBar.setTitle("");
            actionBar.setHomeButtonEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collegeName = (TextView) findViewById(R.id.custom_listviewMainTv);
        rating      = (TextView) findViewById(R.id.custom_listviewRating);
        collegeLogo  = (ImageView) findViewById(R.id.custom_listviewIV);
        ratingBar   = ( RatingBar ) findViewById(R.id.custom_listviewRatingBar);
        location    = (ImageView) findViewById(R.id.detiailsPageLocationIv);
        phone       = (ImageView) findViewById(R.id.detiailsPagePhoneIv);
        review      = (ImageView) findViewById(R.id.detiailsPageReviewIv);
        email       = (ImageView) findViewById(R.id.detiailsPageEmailIv);
        ll          = (LinearLayout) findViewById(R.id.custom_listviewLinearLay);
        listView    = (ExpandableListView) findViewById(R.id.activity_DetailsPageLV);


        // Must run after all findViewById calls above, because it writes into those fields.
        setDataInViews();


        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latitude = StaticData.dashboardCollegesList.get(0).getLatitute();
                String longitude = StaticData.dashboardCollegesList.get(0).getLongitude();

                // For latitude "17.4", longitude "78.5" and name "X" this builds
                // "geo:17.4,78.5?q=17.4,78.5(X)", which centers the map and drops a pin labeled
                // with the text in parentheses; the name is inserted without encoding.
                Uri gmmIntentUri = Uri.parse("geo:"+latitude+","+longitude+"?q="+latitude+","+longitude+"("+StaticData.dashboardCollegesList.get(0).getName()+")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // When no installed app handles the intent, resolveActivity returns null, so the
                // tap does nothing instead of throwing ActivityNotFoundException.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();

            }
        });

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The review screen gets no extras, so it has to find its own data.
                Intent intent = new Intent(Activity_DashboardClgDetailsPage.this, ActivityReviewPage_Dashboard.class);
                startActivity(intent);
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The catch turns any failure, including a missing mail app, into a toast.
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Information Required (Via BA App) ");
                    emailIntent.putExtra(Intent.EXTRA_TEXT,"");
                    emailIntent.setData(Uri.parse("mailto:"+ StaticData.dashboardCollegesList.get(0).getEmail()));
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(emailIntent);
                } catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Something Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });




        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v,
                                        int groupPosition,
                                        int childPosition, long id) {
                // groupPosition selects a course group and childPosition an entry in that group's
                // lst; an empty description shows no dialog.
                if(!StaticData.dashboardCollegesList.get(0).getCourseList().get(groupPosition).lst.get(childPosition).getDescription().equals("")) {
                    new AlertDialog.Builder(Activity_DashboardClgDetailsPage.this)
                            .setTitle( StaticData.dashboardCollegesList.get(0).getCourseList().get(groupPosition).lst.get(childPosition).getCourseName())
                            .setMessage(Html.fromHtml(StaticData.dashboardCollegesList.get(0).getCourseList().get(groupPosition).lst.get(childPosition).getDescription())).setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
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
    }


    /**
     * Copies the index-0 college into the header views, tints the rating stars, loads the logo
     * with Glide and attaches the course adapter with every group expanded.
     */
    public void setDataInViews(){

        collegeName.setText(StaticData.dashboardCollegesList.get(0).getName());
        // Appending "" turns the numeric rating into text for setText.
        rating.setText(StaticData.dashboardCollegesList.get(0).getRating()+"");
        ratingBar.setRating(StaticData.dashboardCollegesList.get(0).getRating());
        // Appending "" means a null image gives the string "null" rather than a null reference, so
        // replaceAll below cannot throw.
        String logoUrl = StaticData.dashboardCollegesList.get(0).getImage()+"";

        // A rating of exactly 0 hides the whole rating row rather than showing empty stars.
        if(0==StaticData.dashboardCollegesList.get(0).getRating()) {
            ll.setVisibility(View.GONE);
        }

        LayerDrawable ratingStar =(LayerDrawable)ratingBar.getProgressDrawable();
        // Only the layer at index 2 of the rating bar's drawable is tinted, so the other layers
        // keep their colors.
        Drawable drawable = ratingStar.getDrawable(2);
         drawable.setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);

        // Only spaces are escaped: "a b.png" becomes "a%20b.png"; other characters reach Glide as
        // they are.
        logoUrl = logoUrl.replaceAll(" ","%20");
        Glide.with(getApplicationContext()).load(logoUrl).into(collegeLogo);

        customAdaptorDetailPage = new CustomAdaptorDashboardColgDetailPage(StaticData.dashboardCollegesList.get(0).getCourseList(), Activity_DashboardClgDetailsPage.this);
        listView.setAdapter(customAdaptorDetailPage);

        // Expands each group so the courses start open instead of collapsed.
        for(int i=0;i<StaticData.dashboardCollegesList.get(0).getCourseList().size();i++){
            listView.expandGroup(i);
        }
    }



    /**
     * Any menu item, the up arrow included, goes back and finishes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        this.finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Places a phone call to the college; on API 23 and up it first collects the permissions not
     * yet granted and, if any are missing, requests them and returns without calling.
     */
    private void checkPermissions() {
        // Runtime permission checks exist only from Marshmallow on; older versions grant at
        // install time, so the else branch calls straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList < String > permissionsRequiredList = new ArrayList < String > ();
            if (checkSelfPermission( Manifest.permission.INTERNET ) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequiredList.add(Manifest.permission.INTERNET);
            }
            if (checkSelfPermission( Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequiredList.add(Manifest.permission.CALL_PHONE);
            }
            if (permissionsRequiredList.size() > 0) {
                // Copies the list into the String[] that requestPermissions expects, keeping the
                // order INTERNET then CALL_PHONE.
                String[] permissionsRequired = new String[permissionsRequiredList.size()];
                for (int i=0; i<permissionsRequiredList.size(); i++) {
                    permissionsRequired[i] = permissionsRequiredList.get(i);
                }
                // Request code 1; the answer comes back in onRequestPermissionsResult.
                requestPermissions(permissionsRequired, 1);
            } else {


                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.dashboardCollegesList.get(0).getPhone()));

                // The catch covers a failed start, such as a SecurityException or a missing
                // dialer, and shows a toast instead of crashing.
                try {
                    startActivity(callIntent);
                } catch (Exception e){
                    Log.e("Meeeage", ""+e);
                    Toast.makeText(getApplicationContext(), "Something Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }

            }
        } else {




            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.dashboardCollegesList.get(0).getPhone()));

            try {
                startActivity(callIntent);
            } catch (Exception e){
                Log.e("Meeeage", ""+e);
                Toast.makeText(getApplicationContext(), "Something Wrong Please Try Again", Toast.LENGTH_SHORT).show();
            }



        }
    }

    /**
     * Finishes the call started in checkPermissions once permission is granted; only the first
     * result decides, and an empty array or a denial returns without calling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission: ",permissions[0]+ "was "+grantResults[0]);
        } else {
            return;
        }




        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ StaticData.dashboardCollegesList.get(0).getPhone()));

        try {
            startActivity(callIntent);
        } catch (Exception e){
            Log.e("Meeeage", ""+e);
            Toast.makeText(getApplicationContext(), "Something Wrong Please Try Again", Toast.LENGTH_SHORT).show();
        }



    }



}
