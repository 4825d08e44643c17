/*
 * Lists the shared StaticData.ChaptersStudy chapters in a bottom sheet, with a header filled from
 * the "Title" and "Image" arguments. A lecture tap writes the chapter and lecture ids into the
 * shared LecturesFragment.mLectureSelectionTableDM object and saves that object through
 * DbRepository. It then starts the intent built by LectureListAdapter.lectureIntent, passing the
 * kept title along.
 */
package com.telmero.tenthclass.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customAdaptor.LectureListAdapter;
import com.telmero.tenthclass.dataStructures.ChapterStudyDs;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.roomDb.DbRepository;

/**
 * Bottom sheet with the chapters and lectures in StaticData.ChaptersStudy under the subject's title and image
 * (arguments "Title", "Image"). A lecture is stored as the current selection and opened in LectureActivity.
 */
public class CustomLecturesBottomSheetFrag extends BottomSheetDialogFragment implements LectureListAdapter.OnLectureClickListener {

    /**
     * Set in onCreateView and read later in onLectureClick, so that a lecture tap can pass the
     * title on to the lecture intent.
     */
    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sheet_lectures, container, false);
        // requireArguments throws IllegalStateException if the sheet was created without
        // arguments.
        title = requireArguments().getString("Title");

        ((TextView) rootView.findViewById(R.id.sheetLecturesTitle)).setText(title);
        ImageView image = rootView.findViewById(R.id.sheetLecturesImage);
        // Picasso shows R.drawable.logo while the image at the "Image" argument loads.
        Picasso.with(requireContext()).load(requireArguments().getString("Image")).placeholder(R.drawable.logo).into(image);

        RecyclerView listView = rootView.findViewById(R.id.sheetLecturesList);
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reads the shared static list itself and reports taps back to this sheet.
        listView.setAdapter(new LectureListAdapter(StaticData.ChaptersStudy, this));
        return rootView;
    }

    @Override
    public void onLectureClick(ChapterStudyDs chapter, ChapterStudyDs.LectureDs lecture) {
        // Ids are stored as strings in one shared object that is updated in place, so the row
        // inserted next carries exactly this chapter and lecture.
        LecturesFragment.mLectureSelectionTableDM.setChapterId(String.valueOf(chapter.getId()));
        LecturesFragment.mLectureSelectionTableDM.setLectureId(String.valueOf(lecture.getId()));
        DbRepository.getInstance(requireContext()).insert(LecturesFragment.mLectureSelectionTableDM);

        startActivity(LectureListAdapter.lectureIntent(requireContext(), title, chapter, lecture));
    }
}
