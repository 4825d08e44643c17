/*
 * Shows book chapters in a horizontal row inside a bottom sheet and opens the tapped chapter's PDF
 * in PdfViewActivity. The chapter list is handed to the constructor, which also stores it in the
 * arguments; onCreateView reads it back from there before populate builds the adapter. When a
 * chapter has both an English and an Urdu link, a dialog lets the user choose a medium. Otherwise
 * the chapter opens directly, with the English link preferred over the Urdu one. The view also
 * loads a banner ad.
 */
package com.telmero.tenthclass.fragments.books;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.PdfViewActivity;
import com.telmero.tenthclass.dataStructures.BooksDs;
import com.telmero.tenthclass.roomDb.LectureSelectionTableDM;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.EqualSpacingItemDecoration;

import java.util.ArrayList;

public class CustomBooksBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String TAG = "CustomPastPaperBottomSh";
    BottomSheetAdapter chaptersAdapter;
    String image, name,name2,name3;
    RecyclerView listView;
    int chapterId,number;
    Context context;
    private ArrayList<BooksDs> chapterList = new ArrayList<>();
    private LectureSelectionTableDM lecSelection;
    ProgressBar progressBar;
    private SharedPreferences sharedPreferencesBorad;
    private String prefMediumName;

    /**
     * The constructor the system uses to restore the sheet, e.g. after a rotation; the list then
     * comes back from the arguments.
     */
    public CustomBooksBottomSheetFragment() {
    }

    /**
     * Puts the list in the arguments as well as in the field; because onCreateView reads the
     * arguments, both constructors end up using the same source.
     */
    public CustomBooksBottomSheetFragment(ArrayList<BooksDs> chapterList) {
        this.chapterList = chapterList;
        Bundle args = new Bundle();
        args.putSerializable("chapterList", chapterList);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_lectures_bottom_sheet, container, false);

        listView = rootView.findViewById(R.id.recyclerListView);
        sharedPreferencesBorad = requireActivity().getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        prefMediumName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL);
        // Whenever arguments exist, the field is replaced with the list from the arguments;
        // without arguments the field keeps its empty list.
        if (getArguments() != null) {
            chapterList = (ArrayList<BooksDs>) getArguments().getSerializable("chapterList");
        }

        // Must come after the findViewById call above, since populate sets the layout manager and
        // adapter on listView.
        populate();

        MobileAds.initialize(requireContext(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = rootView.findViewById(R.id.ad_view);
        mAdView.loadAd(adRequest);
        return rootView;
    }


    private void populate() {

        chaptersAdapter = new BottomSheetAdapter(chapterList);
        chaptersAdapter.setOnListItemClickedListener(new BottomSheetAdapter.OnListItemClickedListener() {
            @Override
            public void onItemClick(int position, BooksDs data) {
                // With both links present the user picks a medium. Otherwise the English link is
                // sent when set, and the Urdu link when it is not.
                if (data.getEnglishMedium() != null && data.getUrduMedium() != null) {
                    showPopDialog(data.getChapterName(), data.getEnglishMedium(), data.getUrduMedium());

                } else {

                    Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                    intent.putExtra("chapterName", data.getChapterName());

                    if (data.getEnglishMedium() != null)
                        intent.putExtra("pdfurl", data.getEnglishMedium());
                    else
                        intent.putExtra("pdfurl", data.getUrduMedium());

                    startActivity(intent);
                }
            }

        });
        // Uses the context stored in onAttach, which runs before onCreateView.
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        listView.addItemDecoration(new EqualSpacingItemDecoration(14, EqualSpacingItemDecoration.HORIZONTAL));
        listView.setAdapter(chaptersAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager that populate creates.
        this.context = context;
    }



    private void showPopDialog(String chapterName, String englishMedium, String urduMedium) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        String[] mediumName = {"English Medium", "Urdu Medium"};
        builder.setTitle("Select Medium");
        // -1 starts the dialog with no item checked, so onClick fires only on an actual choice.
        // which indexes mediumName, so 0 picks the English link and 1 the Urdu link.
        builder.setSingleChoiceItems(mediumName, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                intent.putExtra("chapterName", chapterName);
                if (mediumName[which].equals("English Medium"))
                    intent.putExtra("pdfurl", englishMedium);
                else
                    intent.putExtra("pdfurl", urduMedium);

                dialog.dismiss();
                startActivity(intent);

            }
        });
        AlertDialog dialog = builder.create();// create AlertDialog Object
        dialog.show();
    }

}
