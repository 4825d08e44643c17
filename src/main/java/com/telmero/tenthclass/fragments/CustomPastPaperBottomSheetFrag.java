/*
 * Reads one subject's stored past papers through DatabaseHandler and narrows them in three steps:
 * a year spinner, a list of that year's paper groups, and a list of the chosen group's pages.
 * Years are collected in first-seen order, and the spinner's position indexes that list. Each year
 * change rebuilds the group list and empties the pages list. Each group tap replaces shownPages,
 * which the page-click handler then indexes to pick the image for Activity_FullImagesView. With no
 * papers, a message replaces the spinner and no adapters or listeners are set up.
 */
package com.telmero.tenthclass.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.Activity_FullImagesView;
import com.telmero.tenthclass.customAdaptor.MultiPaperListAdap;
import com.telmero.tenthclass.customAdaptor.PastPaperGroupAdap;
import com.telmero.tenthclass.dataStructures.GroupsDM;
import com.telmero.tenthclass.dataStructures.SubjectListDM;
import com.telmero.tenthclass.javaClasses.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded past papers of the subject in "SUBJECT_DATA_OBJECT": a year, that year's papers,
 * and the chosen paper's pages. A page opens full screen.
 */
public class CustomPastPaperBottomSheetFrag extends BottomSheetDialogFragment implements PastPaperGroupAdap.SelectedPaperGroupInterface {
    /**
     * Every paper of the subject, loaded once in onCreateView and filtered by year in showYear.
     */
    private List<GroupsDM> pastPapers = new ArrayList<>();
    /**
     * Distinct years in the order they first occur; spinner positions index this list.
     */
    private final List<Integer> years = new ArrayList<>();
    private RecyclerView groupsList;
    private ListView pagesList;
    /**
     * Pages of the group tapped last; pages-list positions index it, so it is replaced together
     * with the pages adapter.
     */
    private List<String> shownPages = new ArrayList<>();

    public CustomPastPaperBottomSheetFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_past_paper_bottom_sheet, container, false);
        // The caller must have stored the subject as a Serializable under this key;
        // requireArguments throws when there are no arguments.
        SubjectListDM subject = (SubjectListDM) requireArguments().getSerializable("SUBJECT_DATA_OBJECT");
        TextView title = rootView.findViewById(R.id.tv_pastPaperSubject);
        TextView message = rootView.findViewById(R.id.tv_pastPaperMessage);
        Spinner yearSpinner = rootView.findViewById(R.id.sp_pastPaperYear);
        groupsList = rootView.findViewById(R.id.rv_pastPaperGroups);
        pagesList = rootView.findViewById(R.id.lv_pastPaperPages);
        title.setText(subject.getSubjectName());

        pastPapers = DatabaseHandler.getInstance(requireContext(), null).readPastPapers(subject.getSubjectId());
        // Returning early leaves both lists without adapters or listeners, so only the message and
        // the title remain.
        if (pastPapers.isEmpty()) {
            message.setVisibility(View.VISIBLE);
            yearSpinner.setVisibility(View.GONE);
            return rootView;
        }
        for (GroupsDM paper : pastPapers) {
            // contains keeps each year only once; e.g. papers with years A, B, A give the list [A,
            // B].
            if (!years.contains(paper.getYear())) {
                years.add(paper.getYear());
            }
        }
        groupsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The spinner shows each Integer year through its toString.
        yearSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, years));
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner adapter was built from this same list, so a position maps straight
                // to a year.
                showYear(years.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pagesList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), Activity_FullImagesView.class);
            intent.putExtra("image", shownPages.get(position));
            startActivity(intent);
        });
        // Fills the groups for the first year right away instead of waiting for a spinner event.
        showYear(years.get(0));
        return rootView;
    }

    private void showYear(int year) {
        // Keeps the order of pastPapers among the papers of the chosen year.
        List<GroupsDM> groups = new ArrayList<>();
        for (GroupsDM paper : pastPapers) {
            if (paper.getYear() == year) {
                groups.add(paper);
            }
        }
        groupsList.setAdapter(new PastPaperGroupAdap(groups, requireContext(), this, String.valueOf(year)));
        // Empties the pages list so that the previous group's pages are not shown under the new
        // year.
        pagesList.setAdapter(null);
    }

    @Override
    public void onGroupClick(GroupsDM groupsDM, int position) {
        // The same list is kept for the click handler, so tapping position n opens page n of this
        // group.
        shownPages = groupsDM.getPapers();
        pagesList.setAdapter(new MultiPaperListAdap(requireContext(), shownPages));
    }
}
