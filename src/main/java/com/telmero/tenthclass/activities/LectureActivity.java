/*
 * Plays one lecture video in a WebView and lists the lecture's points, fetched from a web service.
 * onCreate fills the header text from intent extras, cuts a video URL out of the EmbedCode extra,
 * loads it with JavaScript enabled and wires a share button. It then calls GetResourcesByLecture
 * with the Lecture extra; the response is mapped by Gson to a Lecture, and populateData appends
 * its point names. MyWebChromeClient and onBackPressed share the mCustomView, mCustomViewContainer
 * and mContentView fields to swap the layout for a full-screen video view and back.
 */
package com.telmero.tenthclass.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.Lecture;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LectureActivity extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Holds the trimmed URL after onCreate; it is used both to load the WebView and as the shared
     * text.
     */
    String videoUrl;
    ImageView share, download;
    /**
     * Null until the lecture request succeeds, so populateData may only run after Gson has set it.
     */
    Lecture lectureData;
    ProgressDialog progressBar;

    WebView webVideo;
    private RelativeLayout mContentView;
    private FrameLayout mCustomViewContainer;
    /**
     * Non-null only while a full-screen video view is shown; onShowCustomView uses this to refuse
     * a second one.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyWebChromeClient mWebChromeClient = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_study_lecture);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        TextView number = (TextView) findViewById(R.id.actStudyLectureNumber);
        TextView t1 = (TextView) findViewById(R.id.actStudyLectureTitle1);
        TextView t2 = (TextView) findViewById(R.id.actStudyLectureTitle2);
        TextView t3 = (TextView) findViewById(R.id.actStudyLectureTitle3);

        // A missing extra yields null, which TextView.setText shows as empty text.
        number.setText(getIntent().getStringExtra("Number"));
        t1.setText(getIntent().getStringExtra("Title1"));
        t2.setText(getIntent().getStringExtra("Title2"));
        t3.setText(getIntent().getStringExtra("Title3"));

        videoUrl = getIntent().getStringExtra("EmbedCode");
        if (videoUrl != null) {
            // Extract the video URL from the embed code
            videoUrl = videoUrl.substring(videoUrl.indexOf("https:"));
            videoUrl = videoUrl.substring(0, (videoUrl.indexOf("frame") - 2));
        }
        webVideo = (WebView) findViewById(R.id.actStudyLectureWebVideo);
        mWebChromeClient = new MyWebChromeClient(this);
        webVideo.setWebChromeClient(mWebChromeClient);
        // Setting a plain WebViewClient makes link navigation load inside this WebView instead of
        // being handed to another app.
        webVideo.setWebViewClient(new WebViewClient());
        webVideo.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the embedded player start media without a tap; this setter exists only from API
            // 17, hence the version check.
            webVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webVideo.requestFocus();
        webVideo.loadUrl(videoUrl);

        download = (ImageView) findViewById(R.id.actStudyLectureDownload);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        share = (ImageView) findViewById(R.id.actStudyLectureShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the trimmed video URL as plain text, with the Title3 extra as the
                // subject.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("Title3"));
                intent.putExtra(Intent.EXTRA_TEXT, videoUrl);

                startActivity(Intent.createChooser(intent, "Share Lecture"));
            }
        });

        // Started last, after every view that the response fills has been found.
        GetResourcesByLecture(getIntent().getStringExtra("Lecture"));
    }

    /**
     * Handles the player's full-screen request by replacing the whole content view with a black
     * container that holds the player's view, and reverses this on hide. It writes the activity's
     * fields, so onBackPressed can tell whether full screen is active.
     */
    private class MyWebChromeClient extends WebChromeClient {

        Activity activity;
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        public MyWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time: a second request is declined at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Keeps the normal layout root so onHideCustomView can restore it with setContentView.
            mContentView = (RelativeLayout) findViewById(R.id.actStudyLectureLayout);
            mContentView.setVisibility(View.GONE);
            mCustomViewContainer = new FrameLayout(LectureActivity.this);
            mCustomViewContainer.setLayoutParams(LayoutParameters);
            mCustomViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            setContentView(mCustomViewContainer);
            // Forces landscape while in full screen; onHideCustomView then forces portrait rather
            // than restoring the earlier orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // With no custom view showing there is nothing to undo, so a repeated call returns at
            // once.
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewContainer = null;
            // Notifies the WebView through the callback saved when the view was shown.
            mCustomViewCallback.onCustomViewHidden();
            mContentView.setVisibility(View.VISIBLE);
            setContentView(mContentView);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; normal back navigation runs only when no container
        // exists.
        if (mCustomViewContainer != null)
            mWebChromeClient.onHideCustomView();
        else
            super.onBackPressed();
    }

    /**
     * Appends each point name followed by a newline, so a second call would repeat the list. It
     * requires lectureData and its Points list to be non-null.
     */
    private void populateData() {
        TextView points = (TextView) findViewById(R.id.actStudyLecturePoints);

        for (Lecture.PointDS p : lectureData.Points) {
            points.append(p.Name + "\n");
        }
    }

    /**
     * Sends the Lecture extra in a GET request and blocks the screen with a non-cancelable dialog
     * until either callback dismisses it.
     */
    void GetResourcesByLecture(String lecture) {
        progressBar = new ProgressDialog(LectureActivity.this);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Lecture", lecture);
        client.get("http://old.tutorservice.example/appservices.asmx/GetAllLectureResourcesandPointsByLecture", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                try {
                    // Parsing into a JSONObject first rejects a body that is not a JSON object.
                    // The JSONException is only printed, so the points stay empty. Otherwise the
                    // string is re-serialized for Gson to map onto Lecture.
                    JSONObject json = new JSONObject(responseString);
                    Gson gson = new Gson();
                    lectureData = gson.fromJson(json.toString(), Lecture.class);

                    populateData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }

                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    // For status 500 the toast also shows the exception and the raw response body.
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable + " " + responseString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occurred! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Every menu item, including the up arrow, is treated as back navigation, which leaves full
     * screen if it is active.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

}
