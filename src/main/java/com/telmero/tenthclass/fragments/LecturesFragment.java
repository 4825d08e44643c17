/*
 * Shows a three-column grid of subjects for a class and, when a subject is tapped, fetches its
 * chapters and opens a bottom sheet for them. onActivityCreated binds the views, stores "48" as
 * the study class in TinyDB and reads it back. It attaches an adapter over the shared
 * StaticData.SubjectsStudy list, then calls subjectService, whose success callback refills that
 * list without the excluded ids and reloads the adapter. onItemClick keeps the tapped subject's
 * name and image in fields; GetAllChapterBySubject's callback later reads them into the sheet's
 * arguments after filling StaticData.ChaptersStudy. Separately, every stored lecture selection
 * from DbRepository is logged each time that data changes.
 */
package com.telmero.tenthclass.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.RecordsAdapter;
import com.telmero.tenthclass.dataStructures.ClassStudyDs;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.WebDataNews;
import com.telmero.tenthclass.roomDb.DbRepository;
import com.telmero.tenthclass.roomDb.LectureSelectionTableDM;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.GridSpacingItemDecoration;
import com.telmero.tenthclass.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

/**
 * Implementing the adapter's click listener is what routes grid taps to onItemClick.
 */
public class LecturesFragment extends Fragment implements RecordsAdapter.OnListItemClickedListener
{

    private String classid = null;
    /**
     * Saved in onAttach; both request failure handlers use it for their toasts.
     */
    private Context context;


    RecyclerView listView;
    RecordsAdapter listAdapter;

    private String prefBoardID;
    private String prefMediumId;
    private String prefClassId;


    private String preftutorClassId;
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;



    ProgressBar progressBar;
    /**
     * Set in onItemClick and read by the chapter callback only when its response arrives, so they
     * hold the most recently tapped subject at that moment.
     */
    String image, name;

    int subjectId;



    /**
     * Static, so a new record replaces the previous one on every tap and is visible without a
     * fragment instance.
     */
    public static LectureSelectionTableDM mLectureSelectionTableDM;
    private DbRepository dbRepository;

    static {
        // Runs once when the class is loaded, before any instance inflates its layout, letting
        // AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }



    RecyclerView.LayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_lecturea, container, false);





        // Shared repository instance obtained through the activity.
        dbRepository = DbRepository.getInstance(getActivity());

        // Observing with the view's lifecycle owner stops updates once this fragment's view is
        // destroyed, so the observer does not outlive the view.
        dbRepository.getAllSelections().observe(getViewLifecycleOwner(),new Observer<List<LectureSelectionTableDM>>()
        {
            @Override
            public void onChanged(List<LectureSelectionTableDM> lectureSelectionTableDMList)
            {
                // An empty list logs nothing; each row is logged on its own line through its
                // toString.
                for (LectureSelectionTableDM lectureSelectionTableDM : lectureSelectionTableDMList) {

                    Log.i("Selections", lectureSelectionTableDM.toString() + "\n");
                }
            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are looked up through the activity rather than through the view returned by
        // onCreateView.
        listView = getActivity().findViewById(R.id.recyclerListView);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", getActivity().MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Overwrites the stored study class every time, so the two reads of StudyClass below
        // always get "48", whatever was saved before.
        TinyDB.getInstance(getActivity()).putString(Constants.StudyClass, "48");

        prefBoardID = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        prefMediumId = TinyDB.getInstance(getActivity()).getString(Constants.mediam);
        prefClassId = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);
        classid = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);


        // The adapter starts on the same shared list that subjectService clears and refills; the
        // callback then passes that list to LoadData.
        listAdapter = new RecordsAdapter(StaticData.SubjectsStudy, this);

        // Three spans here must match spanCount below so the spacing decoration lines up with the
        // grid columns.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        listView.setLayoutManager((layoutManager));

        int spanCount = 3; // 3 columns
        int spacing = 15;
        boolean includeEdge = true;
// Add decoration for spacing between grid items
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.addItemDecoration(itemDecoration);
        // Tells the RecyclerView that adapter changes never alter its own size, which lets it skip
        // a full relayout on updates.
        listView.setHasFixedSize(true);
        listView.setAdapter(listAdapter);

        // Called last so the adapter and layout manager are in place before the asynchronous
        // callback loads data.
        subjectService(prefClassId);
    }

    /**
     * Returns at once; the grid is filled later by the success callback. The shared subject list
     * is emptied before the request, so it stays empty if parsing or the request fails.
     */
    private void subjectService(String classId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            StaticData.SubjectsStudy.clear();
            RequestParams params = new RequestParams();
            // The class id is sent as the "Class" query parameter.
            params.put("Class", classId);


            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://services.learnapp.example/appservices.asmx/GetAllSubjectsByClass", params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // A malformed body or a missing Subjects list throws inside this try. The
                        // error is only printed and the grid keeps its emptied list; the progress
                        // bar is already hidden by then.
                        Gson gson = new Gson();
                        // This overwrites the shared FrontPageData, which GetAllChapterBySubject
                        // also overwrites. Only its Subjects list is read here.
                        StaticData.FrontPageData = gson.fromJson(responseString, WebDataNews.class);


                        // Worked case: for ids 40, 41 and 42, only 40 and 42 are appended, in
                        // response order.
                        for (int i = 0; i < StaticData.FrontPageData.Subjects.size(); i++) {

                            // subjects 41, 43, 48 and 50 are not listed
                            if(StaticData.FrontPageData.Subjects.get(i).getId() != 41 && StaticData.FrontPageData.Subjects.get(i).getId() != 43 && StaticData.FrontPageData.Subjects.get(i).getId() != 48 && StaticData.FrontPageData.Subjects.get(i).getId() != 50)
                            {

                                StaticData.SubjectsStudy.add(StaticData.FrontPageData.Subjects.get(i));
                            }
                        }

                        // Reloads the adapter with the filtered shared list.
                        listAdapter.LoadData(
                                StaticData.SubjectsStudy);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hides the progress bar, then picks a message by status: 404 and 500 get specific
                // texts, and 500 also shows the error and body. Any other status gets the generic
                // connectivity message.
                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable error) {

                    progressBar.setVisibility(View.GONE);
                    if (statusCode == 404) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong at server end " + "  " + error + " " + responseString, Toast.LENGTH_LONG).show();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]" , Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(int position, ClassStudyDs modelClass) {
        subjectId = modelClass.getId();
        name = modelClass.getName();
        image = modelClass.getImg();
        GetAllChapterBySubject(subjectId);

        mLectureSelectionTableDM = new LectureSelectionTableDM();
        mLectureSelectionTableDM.setClassId(prefClassId);
        mLectureSelectionTableDM.setSubId(String.valueOf(subjectId));


    }


    /**
     * Clears the shared chapter list, then refills it from the response.
     */
    void GetAllChapterBySubject(int subjectId) {
        try {
            // Clearing first means the previous subject's chapters are gone even if this request
            // then fails.
            StaticData.ChaptersStudy.clear();


            // A non-cancelable modal dialog blocks further taps until one of the two callbacks
            // dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            final RequestParams params = new RequestParams();
            // The numeric subject id is sent as the "Subject" parameter.
            params.put("Subject", subjectId);


            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://services.learnapp.example/appservices.asmx/GetAllChapterBySubject", params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                    try {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // The parsed response replaces FrontPageData, and its Chapter list is
                        // appended to the emptied shared chapter list before the sheet is shown.
                        StaticData.FrontPageData = gson.fromJson(responseString, WebDataNews.class);
                        StaticData.ChaptersStudy.addAll(StaticData.FrontPageData.Chapter);

                        CustomLecturesBottomSheetFrag customLecturesBottomSheetFrag = new CustomLecturesBottomSheetFrag();

                        Bundle args = new Bundle();

                        // Title and Image come from the fields set in onItemClick, not from this
                        // response.
                        args.putString("Title", name);
                        args.putString("Image", image);
                        customLecturesBottomSheetFrag.setArguments(args);

                        customLecturesBottomSheetFrag.show(getFragmentManager(), "customLecturesBottomSheetFrag");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable error) {

                    // Dismissed before any toast, so the blocking dialog is closed on every
                    // failure status.
                    progressDialog.dismiss();
                    if (statusCode == 404) {

                        Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {

                        Toast.makeText(context, "Something went wrong at server end " + "  " + error + " " + responseString, Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(context, "Unexpected Error occurred! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }
}
