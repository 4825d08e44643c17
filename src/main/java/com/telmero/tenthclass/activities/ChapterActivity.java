/*
 * Requests the chapters of one subject with an HTTP GET, parses the response into WebDataNews with
 * Gson, and lists its Chapter data through LectureListAdapter. A lecture tap arrives at
 * onLectureClick, which builds the lecture intent with LectureListAdapter.lectureIntent and
 * includes the subject title kept from the starting intent. The progress bar is hidden whether the
 * request succeeds or fails, and a failure shows a toast with the HTTP status code.
 */
package com.telmero.tenthclass.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.LectureListAdapter;
import com.telmero.tenthclass.dataStructures.ChapterStudyDs;
import com.telmero.tenthclass.dataStructures.WebDataNews;

import cz.msebera.android.httpclient.Header;

/**
 * The chapters and lectures of one subject (extras "Title" and "Subject", the subject code as a String).
 * A lecture opens LectureActivity.
 */
public class ChapterActivity extends AppCompatActivity implements LectureListAdapter.OnLectureClickListener {

    /**
     * Kept from the "Title" extra because each lecture intent is built with it.
     */
    String title;
    RecyclerView listView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        title = getIntent().getStringExtra("Title");
        ((TextView) findViewById(R.id.chapterTitle)).setText(title);
        progressBar = findViewById(R.id.chapterProgress);
        listView = findViewById(R.id.chapterList);
        listView.setLayoutManager(new LinearLayoutManager(this));

        RequestParams params = new RequestParams();
        // The "Subject" extra is sent unchanged as the Subject query parameter.
        params.put("Subject", getIntent().getStringExtra("Subject"));
        new AsyncHttpClient().get("https://services.learnapp.example/appservices.asmx/GetAllChapterBySubject", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                WebDataNews data = new Gson().fromJson(responseString, WebDataNews.class);
                // Only the Chapter field of the parsed response is used.
                listView.setAdapter(new LectureListAdapter(data.Chapter, ChapterActivity.this));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Could not load the chapters (" + statusCode + ")", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLectureClick(ChapterStudyDs chapter, ChapterStudyDs.LectureDs lecture) {
        // The intent carries the subject title along with the chosen chapter and lecture.
        startActivity(LectureListAdapter.lectureIntent(this, title, chapter, lecture));
    }
}
