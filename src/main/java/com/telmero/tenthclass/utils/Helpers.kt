/*
 * Static helpers that Java code can call through @JvmStatic. They start an interstitial ad load,
 * reformat date strings, toggle a progress spinner on a button, show an alert with only an OK
 * button, and read a raw resource as text.
 */
package com.telmero.tenthclass.utils

import android.content.Context
import android.graphics.Color
import android.widget.Button
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.text.SimpleDateFormat
import java.util.Locale

object Helpers {

    @JvmStatic
    fun showInterstitialAd(context: Context) {
        // Creates an ad tied to the context and requests one with a default AdRequest; the method
        // returns without waiting for the load.
        val ad = InterstitialAd(context)
        ad.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        ad.loadAd(AdRequest.Builder().build())
    }

    /** "2020-03-05T10:20:30" (or with a space, or a date alone) as "05 Mar 2020"; other text unchanged. */
    @JvmStatic
    fun getDateString(date: String?): String {
        if (date == null) return ""
        // The first pattern that parses wins. parse reads only a prefix and is lenient, so
        // trailing text is ignored and "2020-02-30" comes out as "01 Mar 2020".
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                val parsed = SimpleDateFormat(pattern, Locale.US).parse(date) ?: continue
                // Locale.US keeps the month abbreviation in English whatever the device language
                // is.
                return SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed)
            } catch (e: java.text.ParseException) {
            }
        }
        return date
    }

    /** Shows a progress spinner with the given text on the button. */
    @JvmStatic
    fun makeProgressButton(button: Button, @StringRes textRes: Int) {
        button.showProgress {
            buttonTextRes = textRes
            progressColor = Color.WHITE
        }
    }

    /** Removes the spinner and puts the given text back on the button. */
    @JvmStatic
    fun makeProgressButtonHide(button: Button, text: String) {
        button.hideProgress(text)
    }

    @JvmStatic
    fun showInfoDialog(title: String, msg: String, ctx: Context) {
        // The OK button has no listener, so tapping it only closes the dialog.
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    object FileHelper {
        /**
         * Reads the whole raw resource as UTF-8 text; use closes the stream even when reading
         * throws.
         */
        @JvmStatic
        fun getTextFromResources(context: Context, @RawRes id: Int): String =
            context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }
}
