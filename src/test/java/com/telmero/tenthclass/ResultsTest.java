/*
 * Checks the date sheet, results and news tabs of the main page, the jobs, colleges and admissions
 * screen opened from the drawer, and the detail, comment and review pages reached from it. Each
 * test opens the main page on a tab or through the drawer and waits until the list it needs has an
 * adapter. It then reads rows through getAdapter().getView, taps them with performItemClick, and
 * builds the activity the tap started from that same intent. StubServer.on replaces a route's
 * reply within a test to cause failures, and ResultsRoutes shows what the app stored. Dialogs are
 * found by fragment tag: "html" for date sheet and result details, and "courses" for admission
 * courses.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telmero.stub.Reply;
import com.telmero.stub.ResultsRoutes;
import com.telmero.stub.StubServer;
import com.telmero.tenthclass.activities.ActivityReviewPage_Dashboard;
import com.telmero.tenthclass.activities.Activity_CommentList;
import com.telmero.tenthclass.activities.Activity_DashboardClgDetailsPage;
import com.telmero.tenthclass.activities.Activity_DashboardJobDetailts;
import com.telmero.tenthclass.activities.Activity_DashboardJobsAdmissions;
import com.telmero.tenthclass.activities.Activity_FullImagesView;
import com.telmero.tenthclass.activities.Activity_Webview;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.NewsDetailPage;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.fragments.FragmentDateSheet;
import com.telmero.tenthclass.fragments.FragmentNews;
import com.telmero.tenthclass.fragments.FragmentResults;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Date sheet, results, news, the jobs / colleges / admissions screen with their details, and comments, against the backend stand-in. */
public class ResultsTest extends AppTestSupport {
    /**
     * Base of the image URLs the app builds; a job's image is this base plus its file name with
     * the space kept as is, for example "job teacher.png".
     */
    private static final String IMG = "https://m.edu-portal.example/images/results/";

    /** The date sheet / result list of a page once its reply is shown. */
    private static ListView loadedList(Fragment page) {
        // The list is looked up under the page's view, so the page must already be created; the
        // adapter is set only when the reply is shown.
        ListView list = page.getView().findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static View dialogView(AppCompatActivity activity) {
        // idle() runs first so a dialog fragment that was just committed is attached before its
        // view is read; "html" is the tag that date sheet and result rows use for their detail
        // dialogs.
        idle();
        return ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("html")).getView();
    }

    @Test
    public void dateSheet_headerArchivesLiveLinkDialogAndDownload() {
        MainPage_Activity main = startMainPageOnTab("1", 5);
        ListView list = loadedList(fragmentOf(main, FragmentDateSheet.class));
        // Position 0 is the header built from the latest date sheet, and positions from 1 on are
        // earlier date sheets.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.findViewById(R.id.topLL).getVisibility());
        assertEquals("Matric Annual Exams 2024 Date Sheet", textOf(header, R.id.headingTv));
        assertEquals("Announced", textOf(header, R.id.textView2));
        assertEquals("N/A", textOf(header, R.id.textView4));
        assertEquals("Previous Datesheets", textOf(header, R.id.previousTv));
        assertTrue(shadowOf((WebView) header.findViewById(R.id.webviewDetail)).getLastLoadDataWithBaseURL().data
                .startsWith("<p style=\"color:#b00000\">Papers start at 8:30 am. See the"));   // '#' and '%' stay as written
        assertTrue(shadowOf((WebView) header.findViewById(R.id.webviewresult)).getLastLoadDataWithBaseURL().data
                .startsWith("<table style=\"width:100%\"><tr><td>01 Mar</td><td>English</td>"));
        assertEquals(3, list.getAdapter().getCount());   // header + 2 earlier date sheets, newest first
        assertEquals("Matric Annual Exams 2023 Date Sheet", textOf(list.getAdapter().getView(1, null, list), R.id.titleTv));
        assertEquals("15 Aug 2022", textOf(list.getAdapter().getView(2, null, list), R.id.dateTv));

        // The live button opens the web activity titled with the stored board's name, loading that
        // board's live date sheet link.
        header.findViewById(R.id.ResultBt).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Webview.class.getName(), live.getComponent().getClassName());
        assertEquals("Lahore Board", live.getStringExtra("title"));
        Activity_Webview web = Robolectric.buildActivity(Activity_Webview.class, live).setup().get();
        assertEquals("Lahore Board", web.getTitle().toString());
        assertEquals("https://m.edu-portal.example/live/datesheet/lahore-2024",
                shadowOf((WebView) web.findViewById(R.id.webviewPage)).getLastLoadedUrl());

        // performItemClick takes the row view, the position and the id; these tests pass the
        // position as the id too.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        View dialog = dialogView(main);
        assertEquals("Matric Supplementary Exams 2022 Date Sheet", textOf(dialog, R.id.dialogHeadingTv));
        assertEquals("Expected", textOf(dialog, R.id.dialogStatusTv));
        // For an earlier date sheet, the dialog hides its live button.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogLiveBt).getVisibility());

        header.findViewById(R.id.positionHolderBt).performClick();   // storage not granted: only asks
        // Only that some permission request was made is checked, not which permissions it asked
        // for.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once permissions are granted, the same button downloads the image. The toast carries the
        // saved path after "Image saved to ", which the test strips to find the file.
        header.findViewById(R.id.positionHolderBt).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image saved to "));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Image saved to ".length()));
        assertEquals("lahore datesheet 2024.png", saved.getName());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void noBoard_sendsToSettingsWithToast() {
        MainPage_Activity main = startMainPageOnTab(null, 5);
        assertTrue(ShadowToast.showedToast("You didn't select the Board."));
        boolean settings = false;
        // Drains every started intent, since other pages may start activities too, and passes if
        // any one of them targets settings.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            settings |= PrefSettingAcitivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(settings);
        assertEquals(null, fragmentOf(main, FragmentDateSheet.class).getView().<ListView>findViewById(R.id.listView).getAdapter());
    }

    @Test
    public void results_storedBoardsResultAndEarlierOnes() {
        MainPage_Activity main = startMainPageOnTab("1", 6);
        ListView list = loadedList(fragmentOf(main, FragmentResults.class));
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Matric Annual Result 2024", textOf(header, R.id.headingTv));
        // The result HTML is loaded unchanged, '%' included.
        assertEquals("<p>Pass percentage: 61%</p>", shadowOf((WebView) header.findViewById(R.id.webviewresult)).getLastLoadDataWithBaseURL().data);
        assertEquals("Previous Results", textOf(header, R.id.previousTv));
        // The header plus one earlier result.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Matric Annual Result 2023", textOf(dialogView(main), R.id.dialogHeadingTv));
    }

    @Test
    public void news_listDetailLinkAndBackCounter() {
        MainPage_Activity main = startMainPageOnTab("1", 7);
        ListView list = fragmentOf(main, FragmentNews.class).getView().findViewById(R.id.newsLv);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Lahore Board announces matric result", textOf(list.getAdapter().getView(0, null, list), R.id.newsTitleTv));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPage.class.getName(), open.getComponent().getClassName());

        NewsDetailPage news = Robolectric.buildActivity(NewsDetailPage.class, open).setup().get();
        assertEquals("Admissions open for first year", textOf(news, R.id.articleTitle));
        assertEquals("15 May 2024", textOf(news, R.id.articleDate));
        WebView detail = news.findViewById(R.id.articleDetail);
        assertEquals("<p>Colleges accept applications until 30 June.</p>", shadowOf(detail).getLastLoadDataWithBaseURL().data);
        // Invokes the page's WebViewClient as the WebView would on a tapped link; the page answers
        // by starting its web view activity.
        shadowOf(detail).getWebViewClient().shouldOverrideUrlLoading(detail, "https://m.edu-portal.example/live/news/exams-begin");
        assertEquals(Activity_Webview.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        // Back from the news page must increase the static AnalyticsApp.count by exactly one.
        int before = AnalyticsApp.count;
        news.onBackPressed();
        assertEquals(before + 1, AnalyticsApp.count);
        assertTrue(news.isFinishing());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);   // an article with a percent sign
        NewsDetailPage result = Robolectric.buildActivity(NewsDetailPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The percent sign must reach the loaded data intact.
        assertTrue(shadowOf((WebView) result.findViewById(R.id.articleDetail)).getLastLoadDataWithBaseURL().data
                .contains("The pass percentage rose to 61%. See the"));
    }

    /** The jobs, colleges and admissions screen as the main page's drawer opens it, with its three lists loaded. */
    private static Activity_DashboardJobsAdmissions jobsAndAdmissions() {
        // Opens the main page with board "1" without picking a tab, because the screen is reached
        // through the drawer's jobs entry.
        MainPage_Activity main = startMainPage("1");
        drawer(main, R.id.nav_jobs);
        Activity_DashboardJobsAdmissions screen = Robolectric.buildActivity(Activity_DashboardJobsAdmissions.class,
                startedActivity(main, Activity_DashboardJobsAdmissions.class)).setup().get();
        // The screen is returned only once all three lists have adapters, so a test can tap any of
        // them at once.
        for (int id : new int[]{R.id.jobsLv, R.id.collegesLv, R.id.admissionsLv}) {
            waitUntil(() -> ((ListView) screen.findViewById(id)).getAdapter() != null);
        }
        return screen;
    }

    /** Taps row pos of the screen's list listId. */
    private static void tap(android.app.Activity screen, int listId, int pos) {
        ListView list = screen.findViewById(listId);
        // The position is passed as the id as well; idle() afterwards lets the tap's work finish
        // before the caller looks for the started intent or dialog.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    /** Taps row pos of the screen's list listId and starts the page that the tap opens. */
    private static <T extends android.app.Activity> T open(android.app.Activity screen, int listId, int pos, Class<T> page) {
        tap(screen, listId, pos);
        // The page is built from the intent the tap started, so it sees the same extras the list
        // put there.
        return Robolectric.buildActivity(page, startedActivity(screen, page)).setup().get();
    }

    /** The courses dialog of the admission row tapped last. */
    private static ExpandableListView admissionCourses(android.app.Activity screen) {
        // Uses the platform fragment manager, not the support one, so the courses dialog must be
        // added there under the tag "courses".
        return screen.getFragmentManager().findFragmentByTag("courses").getView().findViewById(R.id.expListViewAdmission);
    }

    @Test
    public void jobsAndAdmissions_fromTheDrawer_eachTapOpensThatEntry() {
        Activity_DashboardJobsAdmissions screen = jobsAndAdmissions();
        assertEquals(3, ((ListView) screen.findViewById(R.id.jobsLv)).getAdapter().getCount());
        assertEquals("Clerk Jobs Multan 2024", textOf(open(screen, R.id.jobsLv, 1, Activity_DashboardJobDetailts.class), R.id.titlesTv));
        assertEquals("Forman Christian College",
                textOf(open(screen, R.id.collegesLv, 1, Activity_DashboardClgDetailsPage.class), R.id.custom_listviewMainTv));
        tap(screen, R.id.admissionsLv, 1);
        ExpandableListView courses = admissionCourses(screen);
        assertEquals(1, courses.getExpandableListAdapter().getGroupCount());
        // Reads child 0 of group 0 in the courses dialog of the admission at position 1.
        assertEquals("FSc Pre-Engineering", textOf(courses.getExpandableListAdapter().getChildView(0, 0, false, null, courses), R.id.TV));
    }

    @Test
    public void jobsAndAdmissions_failedLoad_showsToast() {
        StubServer.on("/API/Jobs/JobsFunctions.asmx/GetAllColleges", req -> null);   // the connection drops
        // Failing the colleges call alone is enough for the screen to show its error toast.
        MainPage_Activity main = startMainPage("1");
        drawer(main, R.id.nav_jobs);
        Robolectric.buildActivity(Activity_DashboardJobsAdmissions.class, startedActivity(main, Activity_DashboardJobsAdmissions.class)).setup();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unexpected Error occcured!"));
    }

    private static Activity_DashboardJobDetailts jobPage() {
        // Opens the job at position 0 of the jobs list.
        return open(jobsAndAdmissions(), R.id.jobsLv, 0, Activity_DashboardJobDetailts.class);
    }

    @Test
    public void jobDetails_countImageFailureCommentsZoomAndShare() {
        StubServer.on("/images/results/job teacher.png", req -> Reply.status(404, "withdrawn"));
        Activity_DashboardJobDetailts job = jobPage();
        assertEquals("Teacher Jobs Lahore 2024", textOf(job, R.id.titlesTv));
        assertEquals("20 Mar 2024", textOf(job, R.id.jobDTv));
        // The counter appears only after the count loads; its value of 2 matches the two comments
        // listed later.
        waitUntil(() -> job.findViewById(R.id.commentCounterTv).getVisibility() == View.VISIBLE);
        assertEquals("2", textOf(job, R.id.commentCounterTv));
        waitUntil(() -> "Click on zoom button".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed load, the image area is shown, its progress bar is hidden and the zoom
        // hint is toasted.
        assertEquals(View.VISIBLE, job.findViewById(R.id.rlImage).getVisibility());
        assertEquals(View.GONE, job.findViewById(R.id.imagePb).getVisibility());

        // Zoom passes the image URL, which is IMG plus the file name, as the "image" extra even
        // though loading it failed.
        job.findViewById(R.id.zoomIv).performClick();
        Intent zoom = shadowOf(job).getNextStartedActivity();
        assertEquals(Activity_FullImagesView.class.getName(), zoom.getComponent().getClassName());
        assertEquals(IMG + "job teacher.png", zoom.getStringExtra("image"));
        job.findViewById(R.id.shareIv).performClick();
        Intent share = shadowOf(job).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text must contain the job's page link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.eduportal.example/jobs/teacher-lahore-2024"));

        job.findViewById(R.id.commnetsIv).performClick();
        Intent comments = shadowOf(job).getNextStartedActivity();
        // The comment list opens with the job's title as its "name" extra.
        assertEquals("Teacher Jobs Lahore 2024", comments.getStringExtra("name"));
        Activity_CommentList list = Robolectric.buildActivity(Activity_CommentList.class, comments).setup().get();
        ListView lv = list.findViewById(R.id.commentsLv);
        waitUntil(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("Ali Raza", textOf(first, R.id.nameTv));
        assertEquals("1 Reply", textOf(first, R.id.LikeUser));
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("Guest", textOf(second, R.id.cityTv));
        assertEquals("application form.pdf", textOf(second, R.id.filenameTv));
        // Binding a plain comment into a row that showed a file must reset imagell to GONE, or the
        // recycled row would keep the other comment's attachment.
        View recycled = lv.getAdapter().getView(0, second, lv);   // the list reuses the file's row for a plain comment
        assertEquals(View.GONE, recycled.findViewById(R.id.imagell).getVisibility());
    }

    @Test
    public void jobDetails_heartConfirmedStoresFavourite() {
        Activity_DashboardJobDetailts job = jobPage();
        job.findViewById(R.id.heartIv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Added To List".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ResultsRoutes.favouriteJobs("1").contains(41));   // the logged-in member
    }

    @Test
    public void collegeDetails_coursesContactAndReview() {
        Activity_DashboardClgDetailsPage clg = open(jobsAndAdmissions(), R.id.collegesLv, 0, Activity_DashboardClgDetailsPage.class);
        assertEquals("Government College Lahore", textOf(clg, R.id.custom_listviewMainTv));
        assertEquals("4.5", textOf(clg, R.id.custom_listviewRating));
        // The rating bar is compared within 0.01.
        assertEquals(4.5f, ((RatingBar) clg.findViewById(R.id.custom_listviewRatingBar)).getRating(), 0.01f);
        ExpandableListView courses = clg.findViewById(R.id.activity_DetailsPageLV);
        // Both course groups start expanded.
        assertTrue(courses.isGroupExpanded(0) && courses.isGroupExpanded(1));
        View premed = courses.getExpandableListAdapter().getChildView(0, 0, false, null, courses);
        assertEquals(View.VISIBLE, premed.findViewById(R.id.downArrow).getVisibility());
        // Flat position 1 is the first child of group 0, since position 0 is the group header;
        // tapping it opens a dialog with that course's subjects.
        courses.performItemClick(premed, 1, 0);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Biology, Chemistry, Physics", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        Uri geo = Uri.parse("geo:31.5735,74.3090?q=31.5735,74.3090(Government College Lahore)");
        // Registering a resolver for the maps package lets the intent aimed at that package
        // resolve under Robolectric, so the location tap starts it with the geo URI.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "MapsActivity";
        shadowOf(clg.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, geo).setPackage("com.google.android.apps.maps"), maps);
        clg.findViewById(R.id.detiailsPageLocationIv).performClick();
        assertEquals(geo, shadowOf(clg).getNextStartedActivity().getData());

        clg.findViewById(R.id.detiailsPagePhoneIv).performClick();   // not granted: only asks
        // Without the permission, the page starts the system permission request, which Robolectric
        // records like any other started intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(clg).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE);
        clg.findViewById(R.id.detiailsPagePhoneIv).performClick();
        Intent call = shadowOf(clg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0429213340", call.getDataString());
        clg.findViewById(R.id.detiailsPageEmailIv).performClick();
        assertEquals("mailto:info@gc.example", shadowOf(clg).getNextStartedActivity().getDataString());

        clg.findViewById(R.id.detiailsPageReviewIv).performClick();
        Intent review = shadowOf(clg).getNextStartedActivity();
        // The review page is built from the intent the review icon started and shows this
        // college's name and rating.
        ActivityReviewPage_Dashboard page = Robolectric.buildActivity(ActivityReviewPage_Dashboard.class, review).setup().get();
        assertEquals("Government College Lahore", textOf(page, R.id.reviewNameTv));
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.reviewRatingBar)).getRating(), 0.01f);
    }

    @Test
    public void admissions_rowsAndAllCoursesDialog() {
        // Failing both thumbnails makes each row's image load end in a known state, which the loop
        // below waits for.
        for (String thumb : new String[]{"/images/results/admission gc.png", "/images/results/admission fcc.png"}) {
            StubServer.on(thumb, req -> Reply.status(404, "withdrawn"));   // each row's load ends after all rows are bound
        }
        Activity_DashboardJobsAdmissions screen = jobsAndAdmissions();
        ListView rows = screen.findViewById(R.id.admissionsLv);
        // Measuring and laying out the list at a fixed 1080 × 1920 creates its child views, so
        // getChildAt returns the rows as shown rather than views freshly made by getView.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);   // the row as shown
        assertEquals("Government College Lahore", textOf(row, R.id.custom_listviewMainTv));
        assertEquals("Dated: 01 Jun 2024", textOf(row, R.id.CustomAdaptorForAdmission_TVStartDate));
        assertEquals("Last Date: 30 Jun 2024", textOf(row, R.id.CustomAdaptorForAdmission_TVLastDate));
        assertEquals("ICS", textOf(row, R.id.custom_listviewSecondTv));
        assertEquals("+More", textOf(row, R.id.custom_listviewFourthTv));   // a second category
        // For both rows, the add image must be VISIBLE and the progress bar INVISIBLE, not GONE,
        // once the failed loads end.
        for (int i = 0; i < 2; i++) {
            View shown = rows.getChildAt(i);
            waitUntil(() -> shown.findViewById(R.id.CustomAdaptorForAdmission_IVAdd).getVisibility() == View.VISIBLE
                    && shown.findViewById(R.id.progressbar).getVisibility() == View.INVISIBLE);
        }

        // Row 0 has two categories, so its courses dialog lists two groups, with the second one
        // expanded.
        tap(screen, R.id.admissionsLv, 0);
        ExpandableListView all = admissionCourses(screen);
        assertEquals(2, all.getExpandableListAdapter().getGroupCount());
        assertTrue(all.isGroupExpanded(1));
        View premed = all.getExpandableListAdapter().getChildView(0, 0, false, null, all);
        // Flat position 1 is the first course of group 0, and its dialog shows that course's merit
        // text.
        all.performItemClick(premed, 1, 0);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Merit 85%", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }
}
