/*
 * Fills a dialog from the string and int arguments its caller puts in the bundle and wires two
 * buttons: one opens onlineLink in Activity_Webview under the name as title, the other dismisses
 * the dialog. Both images are loaded with Glide after the spaces in their addresses are replaced
 * by %20.
 */
package com.telmero.tenthclass.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.Activity_Webview;

/**
 * Shows one archived date sheet or result, given in its arguments: name, onlineLink,
 * positionHolder, classImage, imageName, heading, note, expectedDate, status and statusId.
 */
public class Dialog_ResultDetail extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_result_detail, container, false);
        final Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dialogBoardTv)).setText(args.getString("name"));
        ((TextView) view.findViewById(R.id.dialogHeadingTv)).setText(args.getString("heading"));
        ((TextView) view.findViewById(R.id.dialogStatusTv)).setText(args.getString("status"));
        // An empty date is shown as "N/A"; a null date is passed straight to setText, which leaves
        // the field blank.
        String expectedDate = args.getString("expectedDate");
        ((TextView) view.findViewById(R.id.dialogDateTv)).setText("".equals(expectedDate) ? "N/A" : expectedDate);
        // The note is HTML and is displayed with its markup applied; a missing note shows empty
        // text.
        String note = args.getString("note");
        ((TextView) view.findViewById(R.id.dialogNoteTv)).setText(note == null ? "" : Html.fromHtml(note));
        ImageView statusIv = (ImageView) view.findViewById(R.id.dialogStatusIv);
        // statusId 2 swaps in the clock icon; any other value keeps the image set in the layout.
        if (args.getInt("statusId") == 2) {
            statusIv.setImageResource(R.drawable.clock_icon);
        }
        if (args.getString("classImage") != null) {
            // Only spaces are escaped, e.g. "a b.png" becomes "a%20b.png"; when the argument is
            // absent, the image view is left untouched.
            Glide.with(this).load(args.getString("classImage").replaceAll(" ", "%20"))
                    .into((ImageView) view.findViewById(R.id.dialogClassIv));
        }
        if (args.getString("imageName") != null) {
            Glide.with(this).load(args.getString("imageName").replaceAll(" ", "%20"))
                    .into((ImageView) view.findViewById(R.id.dialogBoardLogoIv));
        }
        Button liveBt = (Button) view.findViewById(R.id.dialogLiveBt);
        final String onlineLink = args.getString("onlineLink");
        // A null link and an empty link both hide the live button.
        if (onlineLink == null || onlineLink.equals("")) {
            liveBt.setVisibility(View.GONE);
        }
        liveBt.setOnClickListener((View v) -> {
            Intent i = new Intent(getActivity(), Activity_Webview.class);
            // The name shown at the top of the dialog becomes the web page title.
            i.putExtra("title", args.getString("name"));
            i.putExtra("url", onlineLink);
            startActivity(i);
        });
        view.findViewById(R.id.dialogCloseBt).setOnClickListener((View v) -> dismiss());
        return view;
    }
}
