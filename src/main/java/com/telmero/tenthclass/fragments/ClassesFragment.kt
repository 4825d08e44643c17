/*
 * Shows a three-column grid of tenth-class subjects and opens TestActivity when one is tapped.
 * onCreateView sets up the grid, loads subjects from SampleDataOne and reads the saved medium name
 * from the "MY_PREF_BOARD" preferences. initData must run after both, because the adapter and its
 * click handler use subjects and prefMediumName. The click handler picks which id, url and class
 * id to pass on. gotoTestActivity wraps them in a new Subject and starts TestActivity with it.
 */
package com.telmero.tenthclass.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmero.tenthclass.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.tenthclass.R
import com.telmero.tenthclass.api.SampleDataOne
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject
import com.telmero.tenthclass.onlinePrepration.test.adapter.SubjectsAdapter
import com.telmero.tenthclass.onlinePrepration.test.prep.TestActivity
import com.telmero.tenthclass.utils.Constants
import com.telmero.tenthclass.utils.GridSpacingItemDecoration
import com.telmero.tenthclass.utils.TinyDB

class ClassesFragment : Fragment() {

    private lateinit var mRecyclerView: RecyclerView

    private var mEnglishMedium: Button? = null
    private var mUrduMedium: Button? = null
    private var mMediumContainer: LinearLayout? = null

    private var prefMediumName: String? = null
    private lateinit var subjects: List<Subject>

    internal lateinit var sharedPreferencesBorad: SharedPreferences
    internal lateinit var editor: SharedPreferences.Editor

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_classes, container, false)


        mRecyclerView = view.findViewById(R.id.subjects_rv)
        initRecyclerView()

        subjects = SampleDataOne.getTenthSubjects()


        sharedPreferencesBorad =
            activity!!.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE)
        editor = sharedPreferencesBorad.edit()

        // The medium name is read only here, so a medium saved later is seen only when the view is
        // created again.
        prefMediumName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL)

        initData()
        return view
    }

    private fun initData() {
        val adapter = SubjectsAdapter(subjects)
        adapter.setOnListItemClickListener(object : OnListItemClickListener<Subject> {
            override fun onItemClick(item: Subject, pos: Int) {

                val medium: String =
                    TinyDB.getInstance(activity).getString(Constants.mediam)

                // The comparison is case-sensitive: only exactly "English" selects the
                // English-medium fields, and a value such as "english" falls through to the last
                // branch.
                if (prefMediumName.equals("English", ignoreCase = false)) {
                    // When englishMediumId is 0, the subject's default id, url and classId are
                    // used instead of the English-medium ones.
                    if (item.englishMediumId == 0) {
                        gotoTestActivity(item, item.id, item.url, item.classId)
                    } else {
                        gotoTestActivity(
                            item,
                            item.englishMediumId,
                            item.englishMediumUrl,
                            item.EngMediumClassId
                        )
                    }
                } else if (prefMediumName.equals("Urdu", ignoreCase = false)) {
                    // Urdu and every other medium value take the same default id, url and classId.
                    gotoTestActivity(item, item.id, item.url, item.classId)
                } else {
                        gotoTestActivity(item, item.id, item.url, item.classId)

                }


            }

        })
        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)
    }

    private fun gotoTestActivity(item: Subject, subjectId: Int, subjectUrl: String, classId: Int) {
        var subject: Subject? = null
        // A classId of 0 falls back to the tapped item's own classId. For example,
        // EngMediumClassId 0 with classId 10 gives a Subject with the English-medium id and url
        // and class 10.
        if (classId != 0) {
            subject = Subject(
                subjectId, item.title, item.image, subjectUrl,
                classId
            )
        } else {
            subject = Subject(
                subjectId, item.title, item.image, subjectUrl,
                item.classId
            )
        }
        val intent = Intent(getContext(), TestActivity::class.java)
        // The first entry of getClassesList is sent as "clasObj" whichever subject was tapped.
        intent.putExtra("clasObj", SampleDataOne.getClassesList()[0])
        intent.putExtra("subjectObj", subject)
        startActivity(intent)
    }

    private fun initRecyclerView() {

        val space = 2

        // The span count of 3 here matches the GridLayoutManager below, so the spacing follows the
        // grid's actual columns.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                space,
                true
            )
        )
        val mSpannedLayoutManager = GridLayoutManager(activity, 3)

        mRecyclerView.layoutManager = mSpannedLayoutManager
        mRecyclerView.setHasFixedSize(true)


    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments bundle.
         */
        fun newInstance(): ClassesFragment {
            return ClassesFragment()
        }
    }
}
