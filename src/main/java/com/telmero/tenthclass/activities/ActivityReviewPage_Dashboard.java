/*
 * Reads the shared static college list, so whoever starts this page must first place the college
 * to show at the front of StaticData.dashboardCollegesList, and the list needs at least one entry.
 * The rating appears twice: as text out of 5 and on the rating bar.
 */
package com.telmero.tenthclass.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.College;
import com.telmero.tenthclass.dataStructures.StaticData;

/**
 * Review page of the college shown on the details page (StaticData.dashboardCollegesList entry 0):
 * its name and rating.
 */
public class ActivityReviewPage_Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_page);
        setTitle("Reviews");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        College college = StaticData.dashboardCollegesList.get(0);
        ((TextView) findViewById(R.id.reviewNameTv)).setText(college.getName());
        ((TextView) findViewById(R.id.reviewRatingTv)).setText(college.getRating() + " / 5");
        ((RatingBar) findViewById(R.id.reviewRatingBar)).setRating(college.getRating());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this page and returns to whatever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
