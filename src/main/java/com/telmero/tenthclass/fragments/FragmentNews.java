/*
 * Shows news items fetched from a web service. onCreateView wires row taps and starts the request.
 * On success, Gson parses the body, its News list replaces the contents of the shared
 * StaticData.newsDataList, and a new adapter draws that list. A tap passes only the row position
 * to NewsDetailPage, and that position indexes the shared list filled here. On failure, the
 * progress bar is hidden and a toast is shown.
 */
package com.telmero.tenthclass.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.NewsDetailPage;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.newsDataStucture;

import cz.msebera.android.httpclient.Header;

/**
 * The NEWS tab: the latest news (kept in StaticData.newsDataList) as a list; a tap opens
 * NewsDetailPage at that position.
 */
public class FragmentNews extends Fragment {
    ListView newsLv;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        newsLv = (ListView) view.findViewById(R.id.newsLv);
        progressBar = (ProgressBar) view.findViewById(R.id.newsPb);
        // The list has no header, so the tapped position equals the index in
        // StaticData.newsDataList.
        newsLv.setOnItemClickListener((AdapterView<?> adapterView, View row, int position, long l) -> {
            Intent intent = new Intent(getActivity(), NewsDetailPage.class);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        // Runs on every view creation, so recreating the view fetches the news again.
        callWebserviceForNews();
        return view;
    }

    public void callWebserviceForNews() {
        // An asynchronous GET with no parameters; its callbacks run after onCreateView has already
        // returned the view.
        new AsyncHttpClient().get("https://m.edu-portal.example/api/News/newsservices.asmx/GetAllNews", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                // The whole body is parsed into WebDataNew, and its News field supplies the items.
                WebDataNew webDataNew = new Gson().fromJson(responseString, WebDataNew.class);
                // Clearing before addAll replaces the list in place instead of appending to an
                // earlier load, and every holder of the same list object sees the new items.
                StaticData.newsDataList.clear();
                StaticData.newsDataList.addAll(webDataNew.News);
                // A new adapter is set after each load, so the rows are drawn from the refreshed
                // shared list.
                newsLv.setAdapter(new NewsAdapter());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every failure gets the same message, whatever its status code.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads StaticData.newsDataList directly rather than a copy, so the count and the rows follow
     * the shared list.
     */
    class NewsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return StaticData.newsDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return StaticData.newsDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates item_news otherwise; all three
            // fields are set again below, so a reused row keeps none of its old content.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            newsDataStucture news = StaticData.newsDataList.get(position);
            ((TextView) row.findViewById(R.id.newsTitleTv)).setText(news.getShortDescription());
            ((TextView) row.findViewById(R.id.newsDateTv)).setText(news.getDate());
            // Only the spaces in the image address are escaped to %20 before Glide loads the image
            // into the row.
            Glide.with(FragmentNews.this).load(news.getLargeImage().replaceAll(" ", "%20"))
                    .into((ImageView) row.findViewById(R.id.newsIv));
            return row;
        }
    }
}
