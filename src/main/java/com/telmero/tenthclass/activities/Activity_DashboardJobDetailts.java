/*
 * Shows one job from StaticData.dashboardJobList, chosen by the "position" intent extra (default
 * 0): its title, dates, a Glide thumbnail and a Picasso large image whose spinner is hidden on
 * success or error. setViews also asks a web service for the job's comment count and shows it when
 * the reply parses. The icons open the full-size image, a share chooser or the comment list, or,
 * after a Yes/No prompt, send the job id with StaticData.idUser to a favorites endpoint. Each
 * handler reads the list again at position, so that index must stay valid while the screen is
 * open.
 */
package com.telmero.tenthclass.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.WebDataCommentCounts;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

public class Activity_DashboardJobDetailts extends AppCompatActivity {

    /**
     * Index into StaticData.dashboardJobList for the job shown; set once in onCreate from the
     * intent.
     */
    int position;
    String dataString;
    ImageView logoTv, largeImageIv, commnetsIv, shareIv, zoomIv, heartIv;
    TextView titleTv, jobATv, jobDTv;
    /**
     * Created in callWebserviceForAddFav and dismissed by that request's callbacks.
     */
    ProgressDialog progressBar;
    ProgressBar imagePb;
    TextView commentsCounter;
    RelativeLayout rlImage;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_jobsdetails);


        commentsCounter = (TextView) findViewById(R.id.commentCounterTv);
        jobATv = (TextView) findViewById(R.id.jobATv);
        jobDTv = (TextView) findViewById(R.id.jobDTv);
        titleTv = (TextView) findViewById(R.id.titlesTv);

        imagePb = (ProgressBar) findViewById(R.id.imagePb);
        rlImage = (RelativeLayout) findViewById(R.id.rlImage);


        logoTv = (ImageView) findViewById(R.id.logoTv);
        largeImageIv = (ImageView) findViewById(R.id.jobLargeIv);
        commnetsIv = (ImageView) findViewById(R.id.commnetsIv);
        shareIv = (ImageView) findViewById(R.id.shareIv);
        zoomIv = (ImageView) findViewById(R.id.zoomIv);
        heartIv = (ImageView) findViewById(R.id.heartIv);

        // A missing extra falls back to 0, the first job in the list.
        position = getIntent().getIntExtra("position", 0);
        // Runs after every view above is bound, because setViews writes into them.
        setViews();


        // The large image and the zoom icon both open the same full-image screen with the job's
        // large image path.
        largeImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strJobImagePath = StaticData.dashboardJobList.get(position).getLargeImage();
                Intent intent = new Intent(getApplicationContext(), Activity_FullImagesView.class);
                intent.putExtra("image", strJobImagePath);
                startActivity(intent);
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "BA");
                // For name "Clerk", last date "D" and URL "U" the text is "BA Clerk Last Date D
                // Visit Link for Details U".
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "BA " + StaticData.dashboardJobList.get(position).getName() + " Last Date " + StaticData.dashboardJobList.get(position).getJoblastdate() + " Visit Link for Details " + StaticData.dashboardJobList.get(position).getJobUrl() );
                // createChooser asks the user to pick a target app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

            }
        });


        commnetsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list gets the job URL and name as extras.
                Intent intent = new Intent(getApplicationContext(), Activity_CommentList.class);
                intent.putExtra("url", StaticData.dashboardJobList.get(position).getJobUrl() );
                intent.putExtra("name", StaticData.dashboardJobList.get(position).getName());
                startActivity(intent);
            }
        });

        zoomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strJobImagePath = StaticData.dashboardJobList.get(position).getLargeImage();
                Intent intent = new Intent(getApplicationContext(), Activity_FullImagesView.class);
                intent.putExtra("image", strJobImagePath);
                startActivity(intent);
            }
        });

        heartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not cancellable, so only Yes or No closes the prompt; only Yes sends the
                // request.
                new AlertDialog.Builder(Activity_DashboardJobDetailts.this).setTitle("Add to Favorite List").setMessage("Are you sure to Add?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                callWebserviceForAddFav(StaticData.dashboardJobList.get(position).getId()  );
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
            }
        });

    }

    /**
     * Fills the title and date views, loads both images and starts the comment-count request; the
     * image paths have spaces replaced by %20, and a null path throws at replaceAll.
     */
    public void setViews() {

        titleTv.setText(StaticData.dashboardJobList.get(position).getName());

        jobATv.setText(StaticData.dashboardJobList.get(position).getJobPostingDatedsss());
        jobDTv.setText(StaticData.dashboardJobList.get(position).getJoblastdate());


        String strJobImagePathThumb = StaticData.dashboardJobList.get(position).getthumbImage().replaceAll(" ","%20");
        Glide.with(getApplicationContext()).load(strJobImagePathThumb).into(logoTv);


        String strJobImagePathLarge = StaticData.dashboardJobList.get(position).getLargeImage().replaceAll(" ","%20");

        // The callback lets the spinner go away whether the load succeeds or fails, so the view
        // never stays in a loading state.
        Picasso.with(getApplicationContext()).load(strJobImagePathLarge).into(largeImageIv, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                imagePb.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);

                // On failure a placeholder image is shown, and the toast points the user to the
                // zoom button.
                largeImageIv.setImageResource(R.drawable.noimage);

                Toast.makeText(Activity_DashboardJobDetailts.this, "Click on zoom button", Toast.LENGTH_SHORT).show();
            }
        });

        // The count is keyed by the job URL, the same value passed to the comment list.
        callWebserviceForCommentsCount(StaticData.dashboardJobList.get(position).getJobUrl() );


    }

    /**
     * Shows a non-cancellable progress dialog, then sends a GET with member_id and jobid; both
     * callbacks dismiss the dialog, success shows a toast without reading the body, and failure
     * picks its message by status code.
     */
    public void callWebserviceForAddFav(int jobId) {
        progressBar = new ProgressDialog(Activity_DashboardJobDetailts.this);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        RequestParams params = new RequestParams();
        params.put("member_id", StaticData.idUser );
        params.put("jobid", jobId );

        AsyncHttpClient client = new AsyncHttpClient();

        client.get("http://m.eduportal.example/API/Jobs/JobsFunctions.asmx/AddFavJobs", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                // The null check guards the dismiss, although the dialog is always set just before
                // the request.
                if (progressBar != null) {
                    progressBar.dismiss();
                }

                Toast.makeText(getApplicationContext(), "Added To List", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                if (progressBar != null) {
                    progressBar.dismiss();
                }

                // 404 and 500 get their own messages; any other failure status falls through to
                // the generic connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + error, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

            // Empty override; the progress dialog is already shown before the request starts.
            @Override
            public void onStart() {
            }
        });



    }


    /**
     * Fetches the comment count for a URL, parses the JSON reply into WebDataCommentCounts, stores
     * it in StaticData.webDataCommentCounts and shows the number.
     */
    public void callWebserviceForCommentsCount(String url) {
        RequestParams params = new RequestParams();
        params.put("url", url);

        AsyncHttpClient client = new AsyncHttpClient();

        client.get("http://m.eduportal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                Gson gson = new Gson();
                // Each successful reply replaces the shared StaticData.webDataCommentCounts value.
                StaticData.webDataCommentCounts = gson.fromJson(responseBody, WebDataCommentCounts.class);

                // The counter is made visible only here, so after a failed request it keeps its
                // layout state.
                commentsCounter.setVisibility(View.VISIBLE);
                commentsCounter.setText(StaticData.webDataCommentCounts.CommentsCount + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

                // Same status-to-message mapping as the favorites request, but no progress dialog
                // is involved here.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + error, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onStart() {
            }
        });



    }


}
