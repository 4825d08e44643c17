/*
 * Shows the current result and earlier results for the board id stored in TinyDB under
 * Constants.boardId, together with the fixed ClassID. The reply is parsed into resultsDetail: its
 * Result fills the list header, and its Archives become the rows below it. The header buttons and
 * the row taps all read resultsDetail, which is set only when a reply arrives. A row tap opens
 * Dialog_ResultDetail with that archive's fields. The position-holder button first requests any
 * missing storage permissions and is retried once they are granted. With no board stored, only a
 * toast is shown and no request is made.
 */
package com.telmero.tenthclass.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.Activity_Webview;
import com.telmero.tenthclass.customAdaptor.CustomAdaptor_ResultsDetail;
import com.telmero.tenthclass.dataStructures.ResultDetailDs;
import com.telmero.tenthclass.dataStructures.WebData_ResultsDetail;
import com.telmero.tenthclass.javaClasses.DownloadImage;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import xdroid.toaster.Toaster;

/**
 * The RESULTS tab: the current result of the stored board for class 147 in the list header (as the
 * date sheet tab shows its date sheet), earlier results as rows; a row opens Dialog_ResultDetail.
 */
public class FragmentResults extends Fragment {
    /**
     * Sent as ClassID with every request; the value is fixed in this field.
     */
    int ClassID = 147;
    /**
     * The parsed reply, set only in onSuccess; the header buttons, the row taps and the adapter
     * all read it.
     */
    WebData_ResultsDetail resultsDetail;
    ProgressBar progressBar;
    ListView LView;
    View header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_sheed, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        LView = (ListView) view.findViewById(R.id.listView);
        // Inflated against the list only for its layout parameters and not attached; addHeaderView
        // adds it to the list.
        header = inflater.inflate(R.layout.activity_resultdetail_header, LView, false);
        LView.addHeaderView(header);
        ((Button) header.findViewById(R.id.ResultBt)).setText("Click here to check this\nResult live");
        ((TextView) header.findViewById(R.id.textView1)).setText("Result Detail");
        String boardId = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        // Null, an empty string and "0" all count as no board selected.
        if (boardId == null || "".equals(boardId) || "0".equals(boardId)) {
            // The date sheet and past papers pages, created beside this one, open the settings already.
            Toaster.toast("You didn't select the Board.");
        } else {
            callWebserviceForResult(boardId);
        }
        header.findViewById(R.id.ResultBt).setOnClickListener((View v) -> {
            Intent i = new Intent(getActivity(), Activity_Webview.class);
            // The title and the link both come from the current Result of the reply.
            i.putExtra("title", resultsDetail.Result.getBoardInfo().getName());
            i.putExtra("url", resultsDetail.Result.getOnlineLink());
            startActivity(i);
        });
        // Goes through downloadPositionHolder so that the permissions are checked on every tap.
        header.findViewById(R.id.positionHolderBt).setOnClickListener((View v) -> downloadPositionHolder());
        LView.setOnItemClickListener((AdapterView<?> adapterView, View row, int i, long l) -> {
            // Position 0 is the header view.
            if (i != 0) {
                // Row i shows archive i - 1; e.g. a tap at position 3 opens Archives.get(2).
                ResultDetailDs item = resultsDetail.Archives.get(i - 1);
                // Each field goes in under the key Dialog_ResultDetail reads, with statusId as an
                // int and the rest as strings.
                Bundle mBundle = new Bundle();
                mBundle.putString("name", item.getBoardInfo().getName());
                mBundle.putString("onlineLink", item.getOnlineLink());
                mBundle.putString("positionHolder", item.getPositionHolder());
                mBundle.putString("classImage", item.getClassImage());
                mBundle.putString("imageName", item.getBoardInfo().getImageName());
                mBundle.putString("heading", item.getHeading());
                mBundle.putString("note", item.getNote());
                mBundle.putString("expectedDate", item.getExpectedDate());
                mBundle.putString("status", item.getStatus());
                mBundle.putInt("statusId", item.getStatusID());
                Dialog_ResultDetail myDialog = new Dialog_ResultDetail();
                myDialog.setArguments(mBundle);
                // Shown through the activity's support fragment manager under the tag "html".
                myDialog.show(getActivity().getSupportFragmentManager(), "html");
            }
        });
        return view;
    }

    /**
     * Sends the stored board id and the ClassID field as request parameters of an asynchronous
     * GET; the callbacks hide the progress bar whatever the outcome.
     */
    public void callWebserviceForResult(String boardId) {
        RequestParams params = new RequestParams();
        params.put("BoardID", boardId);
        params.put("ClassID", ClassID);
        new AsyncHttpClient().get("https://m.edu-portal.example/api/Result/resultservices.asmx/GetResultDetail", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                // A reply without a Result keeps the header's top part hidden and sets no rows,
                // because both are done only in setViews.
                resultsDetail = new Gson().fromJson(responseString, WebData_ResultsDetail.class);
                if (resultsDetail.Result != null) {
                    setViews(resultsDetail.Result);
                } else {
                    Toast.makeText(getActivity(), "No result announced for your board yet", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // 404 and 500 each get their own message, and the 500 message appends the
                // throwable; any other code gets the general message.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void setViews(ResultDetailDs result) {
        // Status 1 changes the third label to "Date", recolours the status bar and swaps the icon;
        // any other status keeps the layout's defaults.
        if (result.getStatusID() == 1) {
            ((TextView) header.findViewById(R.id.textView3)).setText("Date");
            header.findViewById(R.id.statusRl).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            ((ImageView) header.findViewById(R.id.icon)).setImageResource(R.drawable.annicon);
        }
        // topLL becomes visible only here, so the header's top part appears only once a Result has
        // arrived.
        header.findViewById(R.id.topLL).setVisibility(View.VISIBLE);
        // Each image loads only when its address is present, with the spaces escaped to %20.
        if (result.getClassImage() != null) {
            Glide.with(this).load(result.getClassImage().replaceAll(" ", "%20")).into((ImageView) header.findViewById(R.id.classImageView));
        }
        if (result.getBoardInfo().getImageName() != null) {
            Glide.with(this).load(result.getBoardInfo().getImageName().replaceAll(" ", "%20")).into((ImageView) header.findViewById(R.id.boardLogoIV));
        }
        ((TextView) header.findViewById(R.id.headingTv)).setText(result.getHeading());
        // The note and the results are both HTML and go through the same loader, so links in
        // either one open in Activity_Webview.
        loadHtml((WebView) header.findViewById(R.id.webviewDetail), result.getNote());
        loadHtml((WebView) header.findViewById(R.id.webviewresult), result.getResults());
        ((TextView) header.findViewById(R.id.textView2)).setText(result.getStatus());
        ((TextView) header.findViewById(R.id.textView4)).setText("".equals(result.getExpectedDate()) ? "N/A" : result.getExpectedDate());
        ((TextView) header.findViewById(R.id.previousTv)).setText("Previous Results");
        // Archives become the rows below the header; the adapter is set only after a Result has
        // been shown.
        LView.setAdapter(new CustomAdaptor_ResultsDetail(resultsDetail.Archives, getActivity()));
    }

    /** Shows HTML in a header WebView; a tapped link opens in Activity_Webview. */
    void loadHtml(WebView webView, String html) {
        // A new client is set on each load; returning true stops the WebView from following the
        // link itself, and the URL is opened without a title extra.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(getActivity(), Activity_Webview.class);
                i.putExtra("url", url);
                startActivity(i);
                return true;
            }
        });
        // Loads the HTML string with no base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** Saves the position holders' picture once the storage permissions are granted. */
    void downloadPositionHolder() {
        ArrayList<String> permissionsNeeded = new ArrayList<String>();
        // Checks both storage permissions and collects only the ones not yet granted.
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        if (permissionsNeeded.size() > 0) {
            // Asks with request code 1; onRequestPermissionsResult then calls this method again,
            // which finds both granted and starts the download.
            requestPermissions(permissionsNeeded.toArray(new String[0]), 1);
        } else {
            // DownloadImage receives the position-holder address with its spaces escaped to %20.
            new DownloadImage(getActivity()).execute(resultsDetail.Result.getPositionHolder().replace(" ", "%20"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was cancelled, so nothing is retried.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denied permission ends the retry; nothing is downloaded until the next tap.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Runs the check again instead of downloading directly; with every permission granted, the
        // check passes and the download starts.
        downloadPositionHolder();
    }
}
