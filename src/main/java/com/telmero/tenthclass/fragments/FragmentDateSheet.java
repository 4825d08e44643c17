/*
 * Loads exam date-sheet details for the board stored in TinyDB and shows them in a list whose
 * header holds the current date sheet, with archived date sheets as rows below. onCreateView reads
 * boardId and either opens settings or calls CallWebserviceForDateSheet. That call's success
 * handler parses the JSON with Gson into the static StaticData.webData_DatesheetDetail and then
 * calls setViews to fill the header, including two WebViews for its HTML note and results, and to
 * attach the archive adapter. Every click handler reads that same static object, so each expects
 * an earlier response to have filled it. An archive row opens Dialog_ResultDetail, and the
 * position-holder button downloads an image once permissions allow.
 */
package com.telmero.tenthclass.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.Activity_Webview;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.customAdaptor.CustomAdaptor_ResultsDetail;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.WebData_ResultsDetail;
import com.telmero.tenthclass.javaClasses.DownloadImage;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import xdroid.toaster.Toaster;

public class FragmentDateSheet extends Fragment {
    /**
     * Built on each position-holder tap from the current date sheet's link with spaces encoded,
     * and read again by checkPermissions when it starts the download.
     */
    String positionHolderUrl;
    /**
     * Board id text from TinyDB; empty, null or "0" all mean no board has been chosen.
     */
    String boardId;
    /**
     * Fixed class id sent with every request as the ClassID parameter.
     */
    int ClassID=147;
    TextView textView1,headingTv,textView2,textView4,textView3, previousTv ;
    WebView webView,webviewDatesheet;
    ProgressBar progressBar;
    ListView LView;
    CustomAdaptor_ResultsDetail customAdaptor_resultsDetail;
    static Activity activity;
    RelativeLayout statusRl;
    Button positionHolderBt, ResultBt;
    ImageView icon, boardLogoIV, classImageView;
    LinearLayout topLL;
    TextView previousTextView;
    String result1;
    /**
     * Inflated apart from the list and added with addHeaderView, so it scrolls with the rows and
     * takes position 0 in item clicks.
     */
    View myviewHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_sheed, container, false);
        boardId =TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        progressBar =(ProgressBar)view.findViewById(R.id.progressBar);
        LView=(ListView)view.findViewById(R.id.listView);
        myviewHeader = getLayoutInflater().inflate(R.layout.activity_resultdetail_header, null);
        // The header is added here, before setViews calls setAdapter; on older platform versions
        // addHeaderView after setAdapter throws.
        LView.addHeaderView(myviewHeader);
        ResultBt = (Button) myviewHeader.findViewById(R.id.ResultBt);
        // The "\n" splits the button label over two lines.
        ResultBt.setText("Click here to check this\n" +
                "DateSheet live");
        positionHolderBt = (Button) myviewHeader.findViewById(R.id.positionHolderBt);
        webView=(WebView) myviewHeader.findViewById(R.id.webviewDetail);
        webviewDatesheet=(WebView)myviewHeader.findViewById(R.id.webviewresult);
        previousTv=(TextView) myviewHeader.findViewById(R.id.previousTv);
        textView1=(TextView)myviewHeader.findViewById(R.id.textView1);
        textView1.setText("DateSheet Detail");
        boardLogoIV = (ImageView) myviewHeader.findViewById(R.id.boardLogoIV);
        topLL = (LinearLayout) myviewHeader.findViewById(R.id.topLL);
        statusRl = (RelativeLayout) myviewHeader.findViewById(R.id.statusRl);
        classImageView = (ImageView) myviewHeader.findViewById(R.id.classImageView);
        textView2=(TextView) myviewHeader.findViewById(R.id.textView2);
        textView4=(TextView) myviewHeader.findViewById(R.id.textView4);
        textView3=(TextView) myviewHeader.findViewById(R.id.textView3);
        headingTv=(TextView) myviewHeader.findViewById(R.id.headingTv);
        icon=(ImageView) myviewHeader.findViewById(R.id.icon);
        // A null boardId makes this condition false, so null, empty and "0" all open settings with
        // a toast and send no request; any other id starts the request.
        if (!"".equals(boardId) && boardId != null) {
            if(boardId.equals("0"))
            {
                PrefSettingAcitivity.startSettings(getActivity());
                Toaster.toast("You didn't select the Board.");
            }
            else {
                CallWebserviceForDateSheet();
            }
        } else {
            PrefSettingAcitivity.startSettings(getActivity());
            Toaster.toast("You didn't select the Board.");
        }
        ResultBt.setOnClickListener((View view1)->{
            Intent i = new Intent(getActivity(), Activity_Webview.class);
            // Both extras come from the current date sheet in StaticData, so this needs a parsed
            // response to be in place.
            i.putExtra("title", StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getName());
            i.putExtra("url", StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink());
            startActivity(i);
        });
        positionHolderBt.setOnClickListener((View view2)->{
            positionHolderUrl = StaticData.webData_DatesheetDetail.DateSheet.getPositionHolder();
            // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg"; other characters pass
            // through unchanged.
            positionHolderUrl = positionHolderUrl.replace(" ", "%20");
            // From API 23 on, the download goes through checkPermissions, which starts it only
            // when all three permissions are already granted. Below 23, permissions are granted at
            // install time, so it starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            } else {
                new DownloadImage(getActivity()).execute(positionHolderUrl);
            }
        });
        LView.setOnItemClickListener((AdapterView<?> adapterView, View view3, int i, long l) ->{

            // Position 0 is the header view
            if (i != 0) {
                // Shift by one for the header: list position 1 becomes Archives index 0.
                i = i - 1;
                Bundle mBundle = new Bundle();
                // Each field is copied into the Bundle as a plain value, so the dialog reads its
                // own arguments rather than StaticData.
                mBundle.putString("name", StaticData.webData_DatesheetDetail.Archives.get(i).getBoardInfo().getName());
                mBundle.putString("onlineLink", StaticData.webData_DatesheetDetail.Archives.get(i).getOnlineLink());
                mBundle.putString("positionHolder", StaticData.webData_DatesheetDetail.Archives.get(i).getPositionHolder());
                mBundle.putString("classImage", StaticData.webData_DatesheetDetail.Archives.get(i).getClassImage());
                mBundle.putString("imageName", StaticData.webData_DatesheetDetail.Archives.get(i).getBoardInfo().getImageName());
                mBundle.putString("heading", StaticData.webData_DatesheetDetail.Archives.get(i).getHeading());
                mBundle.putString("note", StaticData.webData_DatesheetDetail.Archives.get(i).getNote());
                mBundle.putString("expectedDate", StaticData.webData_DatesheetDetail.Archives.get(i).getExpectedDate());
                mBundle.putString("status", StaticData.webData_DatesheetDetail.Archives.get(i).getStatus());
                // statusId is the only int argument; all the others are strings.
                mBundle.putInt("statusId", StaticData.webData_DatesheetDetail.Archives.get(i).getStatusID());
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Dialog_ResultDetail myDialog = new Dialog_ResultDetail();
                myDialog.setArguments(mBundle);
                // "html" is the tag under which the FragmentManager keeps the dialog.
                myDialog.show(fm, "html");
            }
        });
        return view;
    }

    /**
     * Fills the header from the current date sheet and attaches the archive adapter. Any
     * exception, such as a null field, is caught and printed, and the steps after it are skipped
     * for this call.
     */
    void setViews(){
        try {
            // Status id 1 relabels the third field as "Date", colours the status bar with the
            // primary colour and swaps in a different icon; other ids keep the layout's defaults.
            if(StaticData.webData_DatesheetDetail.DateSheet.getStatusID()==1) {
                textView3.setText("Date");

                statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                icon.setImageResource(R.drawable.annicon);
                if(StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink().equals("")){
                }
            }
            topLL.setVisibility(View.VISIBLE);
            if (StaticData.webData_DatesheetDetail.DateSheet.getClassImage() != null) {
                // replaceAll with a single-space pattern acts like replacing each space, for
                // example "x y.png" becomes "x%20y.png".
                String  classImageStr = StaticData.webData_DatesheetDetail.DateSheet.getClassImage().replaceAll(" ", "%20");
                Glide.with(this).load(classImageStr).into(classImageView);
            }
            if (StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName() != null) {
                String boardImageStr = StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName().replaceAll(" ", "%20");
                Glide.with(getActivity()).load(boardImageStr).into(boardLogoIV);
            }
            headingTv.setText(StaticData.webData_DatesheetDetail.DateSheet.getHeading());
            // The note HTML goes to the first WebView and the results HTML to the second.
            webViewData(StaticData.webData_DatesheetDetail.DateSheet.getNote());
            webViewDatesheet(StaticData.webData_DatesheetDetail.DateSheet.getResults());
            textView2.setText(StaticData.webData_DatesheetDetail.DateSheet.getStatus());
            // An empty expected date is shown as "N/A" instead of a blank field.
            if(!"".equals(StaticData.webData_DatesheetDetail.DateSheet.getExpectedDate())) {
                textView4.setText(StaticData.webData_DatesheetDetail.DateSheet.getExpectedDate());
            }
            else{
                textView4.setText("N/A");
            }
            previousTv.setText("Previous Datesheets");
            // The adapter is built over Archives, so list row i maps to Archives.get(i - 1) in the
            // item click handler.
            customAdaptor_resultsDetail = new CustomAdaptor_ResultsDetail(StaticData.webData_DatesheetDetail.Archives, getActivity());
            LView.setAdapter(customAdaptor_resultsDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a GET with BoardID and ClassID. The answer arrives later through the handler, so
     * onCreateView returns first, and the progress bar stays visible until onSuccess or onFailure
     * hides it.
     */
    public void CallWebserviceForDateSheet() {
        try {
            RequestParams params = new RequestParams();
            if (boardId == "0") {
                params.put("BoardID", "");
            } else {
                params.put("BoardID", boardId);
            }
            params.put("ClassID", ClassID);
            Log.e("boardID ", boardId + " classId" + ClassID);
            AsyncHttpClient client = new AsyncHttpClient();
            // AsyncHttpClient runs the request off the main thread and calls the handler back on
            // the main thread that made the call, so the view updates inside the handler are
            // allowed.
            client.get("https://m.edu-portal.example/api/Result/resultservices.asmx/GetDateSheetDetail", params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Hidden before the attachment check, so it is cleared even when the fragment
                    // has left.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return; // the page was left before the answer came
                    }
                    Gson gson = new Gson();
                    Log.e("Detail", responseString);
                    // The parsed object replaces the static one for the whole app; only a non-null
                    // Result then decides whether setViews runs.
                    StaticData.webData_DatesheetDetail = gson.fromJson(responseString, WebData_ResultsDetail.class);
                    if (StaticData.webData_DatesheetDetail.Result != null) {
                        setViews();
                    } else {
                        Toast.makeText(getActivity(), "okay", Toast.LENGTH_LONG).show();
                    }
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() == null) {
                        return; // the page was left before the answer came
                    }
                    // 404 and 500 get their own messages; every other failure code falls through
                    // to the general connectivity message.
                    if (statusCode == 404) {
                        Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * Sets up the note WebView on every call, then loads noteStr as HTML with no base URL. Because
     * shouldOverrideUrlLoading returns true after starting Activity_Webview, a tapped link opens
     * in that activity and never inside this header view.
     */
    public void webViewData(String noteStr) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                Intent i = new Intent(getActivity(), Activity_Webview.class);
                i.putExtra("url", urlNewString);
                startActivity(i);
                return true;
            }
        });
        webView.requestFocus();
        webView.loadDataWithBaseURL(null, noteStr, "text/html", "UTF-8", null);
    }
    /**
     * Same setup as webViewData, applied to the second WebView for the results HTML.
     */
    public void webViewDatesheet(String resultStr) {
        webviewDatesheet.getSettings().setJavaScriptEnabled(true);
        webviewDatesheet.getSettings().setLoadWithOverviewMode(true);
        webviewDatesheet.getSettings().setSupportZoom(true);
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        webviewDatesheet.setWebChromeClient(new WebChromeClient());
        webviewDatesheet.getSettings().setAllowFileAccess(true);
        webviewDatesheet.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                Intent i = new Intent(getActivity(), Activity_Webview.class);
                i.putExtra("url", urlNewString);
                startActivity(i);
                return true;
            }
        });
        webviewDatesheet.requestFocus();
        webviewDatesheet.loadDataWithBaseURL(null, resultStr, "text/html", "UTF-8", null);
    }
    /**
     * Collects the permissions not yet granted. If there are any, it requests them with request
     * code 1 and returns without downloading; the download starts here only when the list is
     * empty.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsNeeded = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.INTERNET);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionsNeeded.size() > 0) {
                // The array is sized to the list, so toArray fills it directly without allocating
                // a second one.
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        1);
                return;
            }
            new DownloadImage(getActivity()).execute(positionHolderUrl);
        }
    }

}
