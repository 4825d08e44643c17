/*
 * Fetches the comments for one page address with an HTTP GET, parses the JSON array into
 * CommentsDataStructure objects with Gson, and shows them in a ListView. The progress bar is
 * hidden on both success and failure. An empty result shows the empty-text view, and a failure
 * shows a toast and leaves the list empty.
 */
package com.telmero.tenthclass.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.CustomAdaptor_CommentsList;
import com.telmero.tenthclass.dataStructures.CommentsDataStructure;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Lists the comments kept under extra "url"; extra "name" is the title.
 */
public class Activity_CommentList extends AppCompatActivity {
    ListView commentsLv;
    ProgressBar progressBar;
    TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        setTitle(getIntent().getStringExtra("name"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        commentsLv = (ListView) findViewById(R.id.commentsLv);
        progressBar = (ProgressBar) findViewById(R.id.commentsPb);
        emptyTv = (TextView) findViewById(R.id.commentsEmptyTv);
        // The "url" extra is sent as the request's url parameter and names the page whose comments
        // are wanted.
        callWebserviceForComments(getIntent().getStringExtra("url"));
    }

    public void callWebserviceForComments(String url) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        AsyncHttpClient client = new AsyncHttpClient();
        // The response handler is created on the main thread, so its callbacks run there and can
        // touch the views directly.
        client.get("http://m.eduportal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                progressBar.setVisibility(View.GONE);
                // The anonymous TypeToken subclass carries the generic list type that Gson needs
                // to build CommentsDataStructure elements.
                ArrayList<CommentsDataStructure> comments = new Gson().fromJson(responseBody,
                        new TypeToken<ArrayList<CommentsDataStructure>>() {}.getType());
                if (comments.isEmpty()) {
                    emptyTv.setVisibility(View.VISIBLE);
                }
                // The adapter is set even for an empty list, which then sits beside the empty-text
                // view.
                commentsLv.setAdapter(new CustomAdaptor_CommentsList(comments, Activity_CommentList.this));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Comments could not be loaded", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
