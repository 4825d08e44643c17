/*
 * Shows a title-less dialog naming one subject and, as soon as it is created, fetches that
 * subject's past papers with an HTTP GET. On success the JSON answer is parsed into GroupsDM items
 * and stored through DatabaseHandler under the subject id, then the dialog closes and the listener
 * gets "OK". On failure a long toast is shown, the dialog closes and the listener gets "FAILED".
 * In both paths dismiss comes before the listener call, so the listener runs with the dialog
 * already gone.
 */
package com.telmero.tenthclass.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.GroupsDM;
import com.telmero.tenthclass.dataStructures.SubjectListDM;
import com.telmero.tenthclass.javaClasses.DatabaseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Downloads the past papers of one subject into DatabaseHandler while it is shown, then closes and
 * reports "OK", or "FAILED" after a toast.
 */
public class CustomDialogClass extends Dialog {
    /**
     * Requested with GET; the subject id travels in the query string as the parameter subjectId.
     */
    public static final String PAST_PAPERS_URL = "https://edu-portal.example/api/PastPapers/GetPastPapersBySubject";

    private final Activity activity;
    private final SubjectListDM subject;
    private final OnDownloadComplete onDownloadComplete;

    /**
     * Each download reports through this exactly once, with "OK" or "FAILED"; no other status is
     * sent.
     */
    public interface OnDownloadComplete {
        void dataIsDownloaded(String status);
    }

    public CustomDialogClass(Activity activity, SubjectListDM subject, OnDownloadComplete onDownloadComplete) {
        super(activity);
        this.activity = activity;
        this.subject = subject;
        this.onDownloadComplete = onDownloadComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects a window feature that is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_papers);
        TextView title = findViewById(R.id.tv_dialogTitle);
        title.setText(activity.getString(R.string.past_paper_downloading, subject.getSubjectName()));
        // The download is started from onCreate, so showing the dialog is enough to begin it.
        download();
    }

    private void download() {
        RequestParams params = new RequestParams();
        params.put("subjectId", subject.getSubjectId());
        new AsyncHttpClient().get(PAST_PAPERS_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The anonymous TypeToken subclass keeps the element type GroupsDM, which would
                // otherwise be lost to erasure.
                List<GroupsDM> papers = new Gson().fromJson(responseString, new TypeToken<List<GroupsDM>>() {
                }.getType());
                // The papers are saved before the dismiss and the callback, so the listener can
                // read them from the database straight away.
                DatabaseHandler.getInstance(activity, null).addPastPapers(subject.getSubjectId(), papers);
                dismiss();
                onDownloadComplete.dataIsDownloaded("OK");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, R.string.past_paper_download_failed, Toast.LENGTH_LONG).show();
                dismiss();
                onDownloadComplete.dataIsDownloaded("FAILED");
            }
        });
    }
}
