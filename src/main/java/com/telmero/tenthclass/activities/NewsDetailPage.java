/*
 * Shows one news item from StaticData.newsDataList, picked by the "position" intent extra, with
 * its image, short description, date and an HTML body in a WebView. Links tapped inside the body
 * open Activity_Webview, and downloads go to an outside viewer. Back and every toolbar item both
 * go through onBackPressed, which shows an interstitial ad on every third press, using a count
 * shared across the app.
 */
package com.telmero.tenthclass.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.telmero.tenthclass.AnalyticsApp;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.utils.AdsHandler;
import com.telmero.tenthclass.utils.Helpers;

public class NewsDetailPage extends AppCompatActivity {
    ProgressDialog progressBar;
    ActionBar actionBar;
    Toolbar toolbar;
    int position;
    ImageView img;
    TextView title;
    TextView date;
    WebView details;
    LinearLayout jobsdetailProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetailspage);
        Intent intent = getIntent();
        // Defaults to 0, so a missing extra shows the first item; the list must hold this index,
        // or the get calls below throw.
        position = intent.getIntExtra("position", 0);
        AdsHandler.showBannerAdd((AdView) this.findViewById(R.id.ad_view));
        // toolbar
        toolbar = (Toolbar) findViewById(R.id.activity_articlePageToolbar);
        //Set the Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(" News Article");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        img = (ImageView) findViewById(R.id.articleImage);
        title = (TextView) findViewById(R.id.articleTitle);
        date = (TextView) findViewById(R.id.articleDate);
        details = (WebView) findViewById(R.id.articleDetail);
        jobsdetailProgressbar = (LinearLayout) findViewById(R.id.jobsdetailProgressbar);

        // Enable Javascript
        details.getSettings().setJavaScriptEnabled(true);
        details.getSettings().setLoadWithOverviewMode(true);
        details.getSettings().setSupportZoom(true);
        details.getSettings().setBuiltInZoomControls(true);
        CookieManager.getInstance().setAcceptCookie(true);
        details.setWebChromeClient(new WebChromeClient());
        details.getSettings().setAllowFileAccess(true);

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL.
        details.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(NewsDetailPage.this, Activity_Webview.class);
                i.putExtra("url", url);
                startActivity(i);
                return true;
            }
        });
        String imgE = StaticData.newsDataList.get(position).getLargeImage();
        // Spaces are percent-encoded, e.g. "news pic.png" becomes "news%20pic.png".
        String imgFinal = imgE.replaceAll(" ", "%20");

        //set data
        Glide.with(this).load(imgFinal).into(img);
        title.setText(StaticData.newsDataList.get(position).getShortDescription());
        date.setText(StaticData.newsDataList.get(position).getDate());

        // With a null base URL the stored HTML loads as given, as text/html in UTF-8.
        details.loadDataWithBaseURL(null, StaticData.newsDataList.get(position).getLongDescription(), "text/html", "UTF-8", null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, runs the back logic with its ad count before the screen
        // finishes.
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Post-increment, so the old value is tested: counts 0, 3, 6 and so on show an ad.
        // AnalyticsApp.count is static, so any other code that changes it shifts this cycle.
        int count = AnalyticsApp.count++;
        if (count % 3 == 0) {//Showing interstitial Ad every 3 time
            Helpers.showInterstitialAd(getApplicationContext());
        }
        super.onBackPressed();
    }
}
