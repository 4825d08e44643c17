/*
 * Shows a three-column grid of class 9 books for the board id stored in TinyDB, fetched from a
 * remote endpoint when the view is created. onCreateView sets up the grid and reads preferences,
 * then calls getWebServices. Its success callback fills booksList and calls initData, which binds
 * the adapter or shows an empty-state message. Tapping a book calls getAllChapterBySubject, which
 * requests that subject's chapters, fills chapterList and opens them in a bottom sheet while a
 * progress dialog is up. Both requests are asynchronous, so each list is cleared before its
 * request and filled only in the callback.
 */
package com.telmero.ninthclass.ui.books

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telmero.tenthclass.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.tenthclass.R
import com.telmero.tenthclass.api.SampleDataOne
import com.telmero.tenthclass.dataStructures.BooksDs
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject
import com.telmero.tenthclass.fragments.books.CustomBooksBottomSheetFragment
import com.telmero.tenthclass.utils.Constants
import com.telmero.tenthclass.utils.GridSpacingItemDecoration
import com.telmero.tenthclass.utils.TinyDB
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header

class BooksFragment : Fragment() {
    /**
     * Read once in onCreateView and sent as the BoardID parameter of both the books and the
     * chapters request.
     */
    private var selectedBoardId: String? = null
    /**
     * Holds the "MY_PREF_BOARD" store; MEDIUM_NAME is read from it at view creation and BOARD_NAME
     * later in initData.
     */
    internal lateinit var sharedPreferencesBorad: SharedPreferences
    private var mUrduMedium: Button? = null
    private var mEnglishMedium: Button? = null
    private var mMediumContainer: LinearLayout? = null
    private var prefMediumName: String? = null
    internal lateinit var editor: SharedPreferences.Editor
    private lateinit var mRecyclerView: RecyclerView
    private var subjects: List<Subject>? = null
    /**
     * Filled only by the books success callback with the first entry of each group, then bound to
     * the grid by initData.
     */
    private var booksList: ArrayList<BooksDs> = ArrayList()
    /**
     * Cleared at the start of each chapter request and refilled in its callback; this same
     * ArrayList object is what gets handed to the bottom sheet.
     */
    private var chapterList: ArrayList<BooksDs> = ArrayList()
    private lateinit var tvBoardAvailability: TextView

    companion object {
        fun newInstance(): BooksFragment {
            return BooksFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView: View = inflater.inflate(R.layout.fragment_classes, container, false)
        mRecyclerView = rootView.findViewById(R.id.subjects_rv)
        // Must follow the findViewById above, because initRecyclerView reads the lateinit
        // mRecyclerView and would throw if it were unset.
        initRecyclerView()
        subjects = SampleDataOne.getTenthSubjects()
        sharedPreferencesBorad = requireActivity().getSharedPreferences(
            "MY_PREF_BOARD",
            Context.MODE_PRIVATE
        )
        editor = sharedPreferencesBorad.edit()
        // Falls back to Constants.NULL when no medium has been stored.
        prefMediumName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL)

        selectedBoardId = TinyDB.getInstance(activity).getString(Constants.boardId)
        tvBoardAvailability = rootView.findViewById(R.id.tv_board_availability)
        // Runs last so that selectedBoardId is set for the request parameters, and
        // tvBoardAvailability and sharedPreferencesBorad are ready when the callback reaches
        // initData.
        getWebServices()
        return rootView
    }


    /**
     * Builds a fresh adapter over booksList on every call. A tapped item's subjectName is passed
     * on to getAllChapterBySubject.
     */
    private fun initData() {
        val adapter = BooksAdapter(booksList, requireContext())
        adapter.setOnListItemClickListener(object :
            OnListItemClickListener<BooksDs> {


            override fun onItemClick(item: BooksDs, pos: Int) {
                getAllChapterBySubject(item.subjectName)
            }
        })
        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)
        // For an empty list, the grid is hidden and a message names the stored board; if
        // BOARD_NAME is absent, the text reads "null".
        if (booksList.size == 0) {
            val boardName = sharedPreferencesBorad.getString("BOARD_NAME", null)
            tvBoardAvailability.text = "Currently no Book available for $boardName"
            tvBoardAvailability.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // The first argument equals the span count of 3 given to the GridLayoutManager below.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                2, true
            )
        )
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mRecyclerView.setHasFixedSize(true)
    }


    private fun getWebServices() {
        try {
            // Cleared before the request so that a repeated call does not append a second copy of
            // the books.
            booksList.clear()

            val params = RequestParams()
            params.put("ClassID", 9)
            params.put("BoardID", selectedBoardId)
            val client = AsyncHttpClient()
            // Kotlin's indexed-get syntax here calls AsyncHttpClient.get(url, params, handler),
            // which sends the params as the query string of a GET request.
            client["https://apps.studyportal.example/getbooks", params, object : TextHttpResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseString: String
                ) {
                    try {
                        val gson = Gson()
                        // Expects a JSON array of arrays of book objects. The TypeToken keeps the
                        // nested generic type so Gson can build BooksDs objects.
                        val type = object : TypeToken<Collection<Collection<BooksDs>>>() {}.type
                        val booksDsCollection: Collection<Collection<BooksDs>> = gson.fromJson(
                            responseString,
                            type
                        )

                        // Only the first book of each group is listed
                        for (innerList in booksDsCollection) {
                            // Only index 0 of each inner group is kept. For example,
                            // [[A,B],[C],[]] yields booksList [A,C], and an empty group adds
                            // nothing.
                            var i = 0
                            for (booksDs in innerList) {
                                if (i == 0) {
                                    booksList.add(booksDs)
                                }
                                i++
                            }
                        }

                        // Reached only when parsing succeeds. A parse exception skips it, which
                        // leaves the grid without an adapter and without the empty message.
                        initData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable
                ) {

                    try {
                        // 404 and 500 get their own messages; every other status falls to the
                        // generic connectivity message. Only the 500 message includes the
                        // throwable and response body.
                        if (statusCode == 404) {
                            Toast.makeText(
                                context, "Requested resource not found",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            if (statusCode == 500) {
                                Toast.makeText(
                                    context,
                                    "Something went wrong at server end   $throwable $responseString",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }]
        } catch (e: Exception) {
            // Catches only errors raised while building or starting the request; the response
            // callbacks have their own try blocks.
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun getAllChapterBySubject(subjectName: String) {
        try {
            chapterList.clear()
            // Shown before the request is sent and dismissed in both the success and the failure
            // callback.
            val progressDialog = ProgressDialog(requireContext())

            progressDialog.setTitle("Loading")
            progressDialog.setMessage("Please wait...")
            progressDialog.show()
            // Strips any run of leading or trailing double quotes while keeping inner ones. For
            // example, "\"Physics\"" becomes Physics. The result is sent under the chapterName
            // key.
            val chapterName = subjectName.replace(Regex("^\"+|\"+$"), "")
            val params = RequestParams()
            params.put("ClassID", 9)
            params.put("BoardID", selectedBoardId)
            params.put("chapterName", chapterName)

            val client = AsyncHttpClient()
            Log.d("tagss", "board id $selectedBoardId")
            Log.d("tagss", "chapter name $chapterName")
            client["https://apps.studyportal.example/getchapters", params, object : TextHttpResponseHandler() {

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseString: String
                ) {
                    Log.d("json", responseString)
                    try {
                        val gson = Gson()
                        // Unlike the books response, this one is expected to be a flat JSON array
                        // of BooksDs.
                        val type = object : TypeToken<Collection<BooksDs>>() {}.type
                        val booksDsCollection: Collection<BooksDs> = gson.fromJson(
                            responseString,
                            type
                        )

                        for (booksDs in booksDsCollection) {
                            chapterList.add(booksDs)
                        }

                        val customBooksBottomSheetFragment =
                            CustomBooksBottomSheetFragment(chapterList)

                        // fragmentManager!! throws if the fragment has been detached by the time
                        // the response arrives. The catch below absorbs that, and no sheet is
                        // shown.
                        customBooksBottomSheetFragment.show(
                            fragmentManager!!,
                            "customBooksBottomSheetFragkment"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Placed after the try/catch so that the dialog closes even when parsing or
                    // showing the sheet fails.
                    progressDialog.dismiss()
                }


                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable
                ) {
                    Log.d("json", "$responseString")
                    // Uses the same status-to-message mapping as the books request.
                    if (statusCode == 404) {
                        Toast.makeText(
                            context, "Requested resource not found",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        if (statusCode == 500) {
                            Toast.makeText(
                                context,
                                "Something went wrong at server end   $throwable $responseString",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                context,
                                "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // Closes the dialog on every failure path.
                    progressDialog.dismiss()
                }
            }]
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
