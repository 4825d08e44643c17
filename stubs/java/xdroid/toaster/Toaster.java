// Stand-in for xdroid-toaster (xdroid.toaster.Toaster), which is not served: only the member the
// app calls. Shows the text as a Toast on the main thread with the application context.
package xdroid.toaster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void toast(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    // The library finds the application itself; so does this stand-in, through the framework's
    // current application.
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
