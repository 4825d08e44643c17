/*
 * Fetches a PDF over HTTP into the app cache, opens it with PdfRenderer and shows its pages in a
 * vertical RecyclerView, one ImageView per page. onCreate starts the download, and the success
 * callback hands the file to showPdf. showPdf opens the descriptor and renderer and only then sets
 * PageAdapter, so the adapter can count on pdfRenderer being open. The three failure paths (no
 * URL, failed download, unreadable file) all end in showMessage. The descriptor and renderer are
 * kept as fields so that onDestroy can close them.
 */
package com.telmero.tenthclass.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.telmero.tenthclass.R;

import java.io.File;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;

/**
 * Downloads the chapter PDF of "pdfurl" and shows its pages one below the other, titled with
 * "chapterName". Without a URL it says that the chapter has no book.
 */
public class PdfViewActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView tvMessage;
    private RecyclerView pagesView;
    /**
     * Both stay null unless showPdf gets past the open calls, and onDestroy relies on that with
     * its null checks.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        progressBar = findViewById(R.id.pdfProgressBar);
        tvMessage = findViewById(R.id.tv_pdfMessage);
        pagesView = findViewById(R.id.rv_pdfPages);
        pagesView.setLayoutManager(new LinearLayoutManager(this));
        setTitle(getIntent().getStringExtra("chapterName"));

        String pdfUrl = getIntent().getStringExtra("pdfurl");
        if (pdfUrl == null) {
            showMessage(getString(R.string.pdf_not_available));
            return;
        }
        // The name depends only on the URL's hash, so the same URL always lands on the same cache
        // file. Integer.toHexString writes a negative hash as eight hex digits in two's
        // complement, so a hash of -1 gives book_ffffffff.pdf.
        File file = new File(getCacheDir(), "book_" + Integer.toHexString(pdfUrl.hashCode()) + ".pdf");
        new AsyncHttpClient().get(pdfUrl, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                showPdf(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                showMessage(getString(R.string.pdf_download_failed));
            }
        });
    }

    private void showPdf(File file) {
        try {
            // Read-only access is enough because the renderer only reads the file. If either open
            // throws, the list never gets an adapter and the message replaces the spinner.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            progressBar.setVisibility(View.GONE);
            pagesView.setAdapter(new PageAdapter());
        } catch (IOException e) {
            showMessage(getString(R.string.pdf_open_failed));
        }
    }

    /**
     * All three failures come here; hiding the spinner leaves the message as the only content.
     */
    private void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is closed before the descriptor it reads from. Either may be null: with no
        // URL or a failed download neither was opened, and if the PdfRenderer constructor threw,
        // only the descriptor was.
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders each page as it scrolls into view, as wide as the list.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // MATCH_PARENT width with WRAP_CONTENT height, together with adjustViewBounds, lets
            // each row take the aspect ratio of its bitmap.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // PdfRenderer lets only one page be open at a time, so this page is closed right after
            // rendering, before the next bind opens another.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Scales the page to the screen width while keeping its proportions, in integer math.
            // For example, a width of 1080 with a 595 by 842 page gives 1080 * 842 / 595 = 1528.
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The page is drawn onto this bitmap, so filling it white first gives areas the page
            // leaves blank a paper background.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return pdfRenderer.getPageCount();
        }
    }
}
