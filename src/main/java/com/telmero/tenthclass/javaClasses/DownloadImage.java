/*
 * Downloads one image url on a background thread while a progress dialog that cannot be cancelled
 * is shown. The file is named after the last path segment, with "%20" turned into spaces, and
 * written to the app-specific pictures directory. A response other than 200, or any exception,
 * yields null. onPostExecute then closes the dialog and toasts either the saved path or a failure
 * message.
 */
package com.telmero.tenthclass.javaClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the given url into the app's pictures folder and tells the user where it
 * was saved, or that the download failed.
 */
public class DownloadImage extends AsyncTask<String, Void, File> {
    private final Activity activity;
    private ProgressDialog progressDialog;

    public DownloadImage(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Created here on the UI thread before the background work starts; onPostExecute dismisses
        // it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200, redirects included, ends the task with null and nothing
            // written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // For example, ".../papers/Math%202019.jpg" becomes "Math 2019.jpg". A file with that
            // name already in the folder is overwritten.
            String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1).replace("%20", " ");
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, name);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // In finally, so the connection is closed on success, on an exception and on the
                // early non-200 return.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        if (file != null) {
            Toast.makeText(activity, "Image saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Image could not be downloaded", Toast.LENGTH_LONG).show();
        }
    }
}
