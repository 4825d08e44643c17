/*
 * Lists subjects for the fixed class "9", using the board and medium from the "MY_PREF_BOARD"
 * preferences. Rows come from the local DatabaseHandler table when it has any; otherwise they are
 * fetched through Retrofit, written to the table on a background AsyncTask, then shown. If the
 * table is empty and the TinyDB board or medium is unset, the settings activity opens instead. A
 * row tap opens CustomPastPaperBottomSheetFrag with that row's object. readyToDownload and
 * dataIsDownloaded share globalPosition and globalSubjectItem, and progressDialog links
 * getSubjectList to the AsyncTask that dismisses it on success.
 */
package com.telmero.tenthclass.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.customAdaptor.SubjectListAdapter;
import com.telmero.tenthclass.dataStructures.SubjectListDM;
import com.telmero.tenthclass.dataStructures.SubjectsDM;
import com.telmero.tenthclass.javaClasses.DatabaseHandler;
import com.telmero.tenthclass.retrofit.ApiClient;
import com.telmero.tenthclass.retrofit.ApiInterface;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.CustomDialogClass;
import com.telmero.tenthclass.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's download and click listener, the database handler's paper-status
 * listener and the download dialog's completion listener.
 */
public class SubjectListFrag extends Fragment implements SubjectListAdapter.DownloadSubjectData, DatabaseHandler.DownloadPastPaperStatus, CustomDialogClass.OnDownloadComplete {

    private SharedPreferences sharedPreferences;
    private String prefBoardID;
    private String medium_id;
    private String prefMediumId;
    private String prefClassId;
    private int boardId;

    private ProgressDialog progressDialog;

    private SubjectListAdapter subjectListAdapter;
    Intent intentgetBoardId;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyView_subjects;
    private LinearLayout linearLay_container;
    private ImageView img_setting;
    /**
     * Holds the fetched rows between addDataSubjectsToDb and the AsyncTask, which reads it both on
     * the background thread and in onPostExecute.
     */
    private List<SubjectListDM> dbSubjectList;
    private static final String TAG = "SubjectListFrag";
    SharedPreferences.Editor editor;


    DatabaseHandler databaseHandler;
    private List<SubjectListDM> subjectsDMList = new ArrayList<>();
    private ApiInterface apiInterface;
    /**
     * Set in readyToDownload and read in dataIsDownloaded, so readyToDownload must run first.
     */
    private int globalPosition;
    private SubjectListDM globalSubjectItem;
    private boolean permissionGranted;

    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<SubjectsDM> subjectsDMCall;
    RelativeLayout relative;
    private Boolean exit = false;
    public static final int PERMISSIONS_REQUEST_CODE = 1;


    public SubjectListFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subject_list, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run first: it binds the views and reads prefBoardID and prefMediumId, which the
        // table query below uses.
        intiViews();


        // Passes this fragment as the handler's paper-status listener.
        databaseHandler = DatabaseHandler.getInstance(getActivity(), this);
        // These TinyDB values only decide whether to open settings. The query and the fetch use
        // the SharedPreferences values read in intiViews.
        String boardId = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        String mediumID = TinyDB.getInstance(getActivity()).getString(Constants.mediam);

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        subjectListAdapter = new SubjectListAdapter(getActivity(), this);

        this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyView_subjects.setAdapter(subjectListAdapter);
        recyView_subjects.setLayoutManager(layoutManager);
        subjectListAdapter.notifyDataSetChanged();

        // The empty list is replaced at once by the query result.
        List<SubjectListDM> subjectListList = new ArrayList<>();
        subjectListList = databaseHandler.readDataFromSubjectTableOnBoardIdClassId("9", prefBoardID, prefMediumId);

        Log.d(TAG, "onCreate: " + subjectListList);


        if (subjectListList.size() == 0) {

            // Example: with boardId "3" and mediumID "", the medium check sends the user to the
            // settings screen instead of fetching.
            if ((boardId == null) || boardId.equals("0") || "".equals(mediumID)) {
                Intent intent = new Intent(getActivity(), PrefSettingAcitivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                getSubjectList("9", prefBoardID, prefMediumId);
            }


        } else {

            // Rows from the table are shown without any network request.
            subjectListAdapter.LoadNewData(subjectListList);
            subjectListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Preference keys missing from "MY_PREF_BOARD" fall back to Constants.NULL.
     */
    private void intiViews() {
        recyView_subjects = (RecyclerView) (getActivity().findViewById(R.id.recyView_subjects));
        linearLay_container = (LinearLayout) getActivity().findViewById(R.id.linearLay_container);
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF_BOARD", getActivity().MODE_PRIVATE);
        prefBoardID = sharedPreferences.getString("PREF_SELECTED_BOARD", Constants.NULL);
        prefMediumId = sharedPreferences.getString("PREF_MEDIUM", Constants.NULL);
        prefClassId = sharedPreferences.getString("PREF_SELECTED_CLASS", Constants.NULL);
    }

    /**
     * Shows a blocking progress dialog. It is dismissed here on HTTP or network errors, and on
     * success by AysncAddDataToDb after the rows are stored.
     */
    private void getSubjectList(final String classId, final String boardId, final String medium) {
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Fetching Subjects");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            subjectsDMCall = apiInterface.getSubjectByClassIdBoardId(classId, boardId, medium);
            subjectsDMCall.enqueue(new Callback<SubjectsDM>() {
                @Override
                public void onResponse(Call<SubjectsDM> call, Response<SubjectsDM> response) {
                    // No dismiss on success here; the dialog stays up until the database write
                    // finishes.
                    if (response.isSuccessful()) {

                        Log.d(TAG, "onResponse: " + response.message());
                        SubjectsDM subjectsDM = response.body();
                        Log.d(TAG, "onResponse: " + subjectsDM.getSubjects().size());
                        subjectsDMList = subjectsDM.getSubjects();
                        addDataSubjectsToDb(subjectsDMList);

                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();


                    }
                }

                @Override
                public void onFailure(Call<SubjectsDM> call, Throwable t) {
                    if (call.isCanceled()) {
                        return; // onDestroy cancelled it: the page and its dialog are gone
                    }
                    Toast.makeText(getActivity(), "Network Problem", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fetched rows into a new list, which the background task iterates and later shows.
     */
    private void addDataSubjectsToDb(List<SubjectListDM> subjectListList) {
        dbSubjectList = new ArrayList<>();
        dbSubjectList.addAll(subjectListList);

        new AysncAddDataToDb().execute();
    }


    @Override
    public void dataIsDownloaded(String status) {
        if (status.equalsIgnoreCase("OK")) {
            subjectListAdapter.getDataObject(globalPosition).setBoolDownloadImage(true);
            subjectListAdapter.notifyDataSetChanged();
            globalSubjectItem.setBoolDownloadImage(true);
            databaseHandler.updateSubjectTable(globalSubjectItem, "9", prefBoardID, prefMediumId);
            linearLay_container.setVisibility(View.GONE);
            Log.d("datadownload", "status is ok ");
        } else {
            Log.d("datadownload", "status is not downloaded ");

        }
    }

    @Override
    public void readyToDownload(int position, SubjectListDM subjectItem) {
        globalPosition = position;
        globalSubjectItem = subjectItem;
        databaseHandler.updateSubjectTable(subjectItem, "9", prefBoardID, prefMediumId);
        CustomDialogClass customDialogClass = new CustomDialogClass(getActivity(), subjectItem, this);
        customDialogClass.show();
        // The transparent background is set after show(), once the dialog's window exists.
        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
    }

    @Override
    public void onItemClick(View view, SubjectListDM data, int position) {

        BottomSheetDialogFragment bottomSheetDialogFragment = new CustomPastPaperBottomSheetFrag();
        Bundle bubdle = new Bundle();
        bubdle.putSerializable("SUBJECT_DATA_OBJECT", subjectListAdapter.getDataObject(position));
        bottomSheetDialogFragment.setArguments(bubdle);
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void paperStatus(int status, String typeName, int year) {
    }

    /**
     * Inserts each fetched subject with class "9", the stored board and the stored medium on a
     * background thread. It then, on the main thread, loads the same rows into the adapter and
     * closes the progress dialog.
     */
    public class AysncAddDataToDb extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            // One insert per subject, in list order.
            for (int i = 0; i < dbSubjectList.size(); i++) {
                SubjectListDM subjectListDM = new SubjectListDM();
                subjectListDM = dbSubjectList.get(i);
                databaseHandler.addDataToSubjectTable(subjectListDM, "9", prefBoardID, prefMediumId);
            }
            return "ok";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equalsIgnoreCase("ok")) {

                // Shows the in-memory rows just written rather than re-reading the table.
                subjectListAdapter.LoadNewData(dbSubjectList);
                subjectListAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Cancelling the call here makes its onFailure return early, before any toast or dialog work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (subjectsDMCall != null) {
            subjectsDMCall.cancel();
        }
    }
}
