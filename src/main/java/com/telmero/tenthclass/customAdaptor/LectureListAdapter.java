/*
 * Flattens chapters and their lectures into one scrolling list. The constructor builds two
 * parallel lists with one entry per row: a chapter heading row with a null lecture, followed by
 * one row for each of its lectures. onBindViewHolder tells the two kinds apart by that null and
 * passes lecture taps to OnLectureClickListener. lectureIntent is a static helper that packs a
 * chosen lecture into the extras LectureActivity reads.
 */
package com.telmero.tenthclass.customAdaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.LectureActivity;
import com.telmero.tenthclass.dataStructures.ChapterStudyDs;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapters, each followed by its lectures. A tap on a lecture goes to the listener.
 */
public class LectureListAdapter extends RecyclerView.Adapter<LectureListAdapter.ViewHolder> {

    /**
     * chapterOfRow and lectureOfRow always have the same length, which is the row count; a null in
     * lectureOfRow marks a heading row.
     */
    private final List<ChapterStudyDs> chapterOfRow = new ArrayList<>();
    private final List<ChapterStudyDs.LectureDs> lectureOfRow = new ArrayList<>();
    private final OnLectureClickListener listener;

    public LectureListAdapter(List<ChapterStudyDs> chapters, OnLectureClickListener listener) {
        this.listener = listener;
        // Chapter A with two lectures and chapter B with none give the rows A, A/1, A/2, B: four
        // rows, with headings at 0 and 3. The rows are built once, so later changes to the
        // chapters don't show.
        for (ChapterStudyDs chapter : chapters) {
            chapterOfRow.add(chapter);
            lectureOfRow.add(null);
            for (ChapterStudyDs.LectureDs lecture : chapter.getLectures()) {
                chapterOfRow.add(chapter);
                lectureOfRow.add(lecture);
            }
        }
    }

    /**
     * The intent LectureActivity reads: number, the three titles, the video embed code and the lecture id.
     */
    public static Intent lectureIntent(Context context, String subjectTitle, ChapterStudyDs chapter, ChapterStudyDs.LectureDs lecture) {
        Intent intent = new Intent(context, LectureActivity.class);
        intent.putExtra("Number", lecture.getNumber());
        intent.putExtra("Title1", subjectTitle);
        intent.putExtra("Title2", chapter.getName());
        intent.putExtra("Title3", lecture.getTitle());
        intent.putExtra("EmbedCode", lecture.getEmbedCode());
        // The int id is stored as text under "Lecture".
        intent.putExtra("Lecture", String.valueOf(lecture.getId()));
        return intent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_lecture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChapterStudyDs chapter = chapterOfRow.get(position);
        final ChapterStudyDs.LectureDs lecture = lectureOfRow.get(position);
        // Holders are reused between heading and lecture rows, so both branches set the typeface
        // and the click listener. The null listener stops a reused holder from reporting a tap on
        // a heading as a lecture tap.
        if (lecture == null) {
            holder.text.setText(chapter.getName());
            holder.text.setTypeface(null, Typeface.BOLD);
            holder.itemView.setOnClickListener(null);
        } else {
            // Two spaces separate the lecture number from its title.
            holder.text.setText(lecture.getNumber() + "  " + lecture.getTitle());
            holder.text.setTypeface(null, Typeface.NORMAL);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLectureClick(chapter, lecture);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return chapterOfRow.size();
    }

    public interface OnLectureClickListener {
        void onLectureClick(ChapterStudyDs chapter, ChapterStudyDs.LectureDs lecture);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.listItemLectureTxt);
        }
    }
}
