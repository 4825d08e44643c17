/*
 * Starts three independent GET requests through load, for jobs, colleges and admissions, which can
 * complete in any order. Each result is stored in a StaticData field that other screens read, and
 * is then shown in its own ListView. Taps also pass the choice on through StaticData: a job by its
 * position as an extra, a college by moving it to the front of the shared college list, and an
 * admission by storing its position before the course dialog opens. A failed request shows a toast
 * and leaves its list empty.
 */
package com.telmero.tenthclass.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.CustomAdaptorforAdmissions;
import com.telmero.tenthclass.dataStructures.College;
import com.telmero.tenthclass.dataStructures.DataAdmission;
import com.telmero.tenthclass.dataStructures.Job;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.fragments.ShowAllCoursesInAdmission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Jobs, colleges and admissions, loaded from the backend into StaticData and shown in three lists:
 * a job opens its details page, a college its details page, an admission row that admission's
 * courses.
 */
public class Activity_DashboardJobsAdmissions extends AppCompatActivity {
    ListView jobsLv, collegesLv, admissionsLv;
    /**
     * Keeps the colleges in load order, which is also the order of the rows; each tap rebuilds the
     * shared list from this field.
     */
    List<College> colleges = new ArrayList<>();

    /** Shows a list once it is loaded. */
    interface OnLoaded<T> {
        void show(ArrayList<T> items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_jobs_admissions);
        setTitle(R.string.nav_jobs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        jobsLv = (ListView) findViewById(R.id.jobsLv);
        collegesLv = (ListView) findViewById(R.id.collegesLv);
        admissionsLv = (ListView) findViewById(R.id.admissionsLv);

        // The explicit type argument fixes T for the lambda, and the TypeToken gives Gson the
        // element type at run time.
        this.<Job>load("GetAllJobs", new TypeToken<ArrayList<Job>>() {}.getType(), jobs -> {
            StaticData.dashboardJobList = jobs;
            List<String> names = new ArrayList<>();
            for (Job job : jobs) {
                // Names are added in list order, so a row's position is also its index in
                // StaticData.dashboardJobList.
                names.add(job.getName());
            }
            jobsLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
        this.<College>load("GetAllColleges", new TypeToken<ArrayList<College>>() {}.getType(), loaded -> {
            colleges = loaded;
            // A copy, so later swaps on the shared list leave the colleges field in load order.
            StaticData.dashboardCollegesList = new ArrayList<>(loaded);
            List<String> names = new ArrayList<>();
            for (College college : loaded) {
                names.add(college.getName());
            }
            collegesLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
        this.<DataAdmission>load("GetAllAdmissions", new TypeToken<ArrayList<DataAdmission>>() {}.getType(), admissions -> {
            StaticData.admissionDataList = admissions;
            admissionsLv.setAdapter(new CustomAdaptorforAdmissions(admissions, this));
        });

        jobsLv.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, Activity_DashboardJobDetailts.class).putExtra("position", position)));
        collegesLv.setOnItemClickListener((parent, view, position, id) -> {
            // The college details page shows entry 0: the chosen college becomes that entry.
            StaticData.dashboardCollegesList = new ArrayList<>(colleges);
            // Tapping row 2 of [A, B, C] gives [C, B, A]. Because the list is rebuilt from the
            // colleges field first, the swap from an earlier tap never carries over.
            Collections.swap(StaticData.dashboardCollegesList, 0, position);
            startActivity(new Intent(this, Activity_DashboardClgDetailsPage.class));
        });
        admissionsLv.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before the dialog is shown, so the position is already in place when the
            // dialog opens.
            StaticData.admissionDataPosition = position;
            new ShowAllCoursesInAdmission().show(getFragmentManager(), "courses");
        });
    }

    private <T> void load(String method, Type type, OnLoaded<T> onLoaded) {
        new AsyncHttpClient().get("http://m.eduportal.example/API/Jobs/JobsFunctions.asmx/" + method, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // Gson builds an ArrayList<T> from the Type passed in, and the callback receives
                // it unchecked.
                onLoaded.show(new Gson().fromJson(responseBody, type));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
