/*
 * Drives the books and past-paper screens end to end under Robolectric, with StubServer answering
 * the HTTP paths the screens ask for. The tests open the main page on a tab, tap rows reached
 * through shownRow, and then check adapters, started intents, stored subject rows or toasts.
 * Bottom sheets are found by waiting for their fragment to have a view rather than assuming they
 * appear at once. An activity that is started by intent is built again from the captured intent so
 * that its own screen can be checked too.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.jsibbold.zoomage.ZoomageView;
import com.telmero.ninthclass.ui.books.BooksFragment;
import com.telmero.stub.StubServer;
import com.telmero.tenthclass.activities.Activity_FullImagesView;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.PdfViewActivity;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.dataStructures.SubjectListDM;
import com.telmero.tenthclass.fragments.CustomPastPaperBottomSheetFrag;
import com.telmero.tenthclass.fragments.SubjectListFrag;
import com.telmero.tenthclass.fragments.books.CustomBooksBottomSheetFragment;
import com.telmero.tenthclass.javaClasses.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The BOOKS tab with its chapter PDFs, and the Past Papers tab, against the backend stand-in. */
public class BooksTest extends AppTestSupport {

    /**
     * A bottom sheet is added through the fragment manager and its view is created later, so this
     * waits for a fragment of the given type whose view exists, then looks it up again and returns
     * that view; the result is never null once the wait ends.
     */
    private static View sheetView(FragmentActivity main, Class<? extends Fragment> type) {
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return fragmentOf(main, type).getView();
    }

    @Test
    public void booksTab_chapterSheet_pdfOpensWithItsPages() {
        // Tab index 3 is the one hosting BooksFragment, which is looked up next; the grid's
        // adapter is set only after the books reply arrives, hence the wait below.
        MainPage_Activity main = startMainPageOnTab("1", 3);
        RecyclerView grid = fragmentOf(main, BooksFragment.class).requireView().findViewById(R.id.subjects_rv);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());   // the Urdu book has no chapter yet
        assertEquals("Physics", textOf(shownRow(grid, 0), R.id.tv_bookName));
        assertEquals("Mathematics", textOf(shownRow(grid, 2), R.id.tv_bookName));

        // Tapping the first book, Physics, opens the chapter sheet for that subject.
        shownRow(grid, 0).performClick();
        RecyclerView chapters = sheetView(main, CustomBooksBottomSheetFragment.class).findViewById(R.id.recyclerListView);
        assertEquals(3, chapters.getAdapter().getItemCount());
        assertEquals("2", textOf(shownRow(chapters, 1), R.id.listItemLinearTxt1));

        shownRow(chapters, 0).performClick();   // both mediums: the choice comes first
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 1 of the dialog's list with no view; the intent that follows carries the
        // Urdu PDF URL, so the second entry is the Urdu choice.
        choice.getListView().performItemClick(null, 1, 1);
        Intent urdu = startedActivity(main, PdfViewActivity.class);
        assertEquals("Physical Quantities and Measurement", urdu.getStringExtra("chapterName"));
        assertEquals("https://apps.studyportal.example/books/pdf/physics-9-1-ch1-ur.pdf", urdu.getStringExtra("pdfurl"));

        shownRow(chapters, 1).performClick();   // English only: straight to its PDF
        Intent english = startedActivity(main, PdfViewActivity.class);
        // setup() runs create, start and resume on the PDF screen built from the captured English
        // intent, so the title and page list below come from that intent's extras.
        ActivityController<PdfViewActivity> pdfCtl = Robolectric.buildActivity(PdfViewActivity.class, english).setup();
        PdfViewActivity pdf = pdfCtl.get();
        assertEquals("Kinematics", pdf.getTitle().toString());
        RecyclerView pages = pdf.findViewById(R.id.rv_pdfPages);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Each page row is an ImageView holding a BitmapDrawable rendered from the downloaded PDF.
        BitmapDrawable first = (BitmapDrawable) ((ImageView) shownRow(pages, 0)).getDrawable();
        Bitmap page = first.getBitmap();
        // The page bitmap keeps a 3:4 width-to-height ratio: a width of 300 gives 300 * 400 / 300
        // = 400, and with integer division a width of 301 gives 401.
        assertEquals(page.getWidth() * 400 / 300, page.getHeight());
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // A red channel below 128 marks a dark pixel, which a blank page would not have.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.red(p) < 128));   // the page's text is drawn
        // The progress bar is hidden once the pages are rendered.
        assertEquals(View.GONE, pdf.findViewById(R.id.pdfProgressBar).getVisibility());
        pdfCtl.pause().stop().destroy();   // closes the renderer and its file
    }

    @Test
    public void booksTab_chapterSheetShowsItsChaptersAgainAfterARotation() {
        // The user and board are stored by hand because this test builds the activity through its
        // own ActivityController, which recreate() below needs.
        storeUser(RuntimeEnvironment.getApplication(), "03001234567");
        storeBoard(RuntimeEnvironment.getApplication(), "1", "English");
        ActivityController<MainPage_Activity> main = Robolectric.buildActivity(MainPage_Activity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(3).select();
        RecyclerView grid = fragmentOf(main.get(), BooksFragment.class).requireView().findViewById(R.id.subjects_rv);
        waitUntil(() -> grid.getAdapter() != null);
        shownRow(grid, 0).performClick();
        sheetView(main.get(), CustomBooksBottomSheetFragment.class);

        // recreate() tears the activity down and restores it as on a rotation; the chapter sheet
        // must come back from saved state and show the same three chapters without a new tap.
        main.recreate();
        RecyclerView chapters = sheetView(main.get(), CustomBooksBottomSheetFragment.class).findViewById(R.id.recyclerListView);
        assertEquals(3, chapters.getAdapter().getItemCount());
        assertEquals("2", textOf(shownRow(chapters, 1), R.id.listItemLinearTxt1));
    }

    @Test
    public void booksTab_boardWithoutBooks_saysSo() {
        // Board "10" has no books on the server; the message view turns visible once that empty
        // reply is handled.
        MainPage_Activity main = startMainPageOnTab("10", 3);
        TextView message = fragmentOf(main, BooksFragment.class).requireView().findViewById(R.id.tv_board_availability);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Currently no Book available for Federal Board", message.getText().toString());
    }

    @Test
    public void booksTab_droppedConnection_showsToast() {
        // A null reply makes the stand-in close the connection without an answer, as a lost network does.
        StubServer.on("/getbooks", req -> null);
        startMainPageOnTab("1", 3);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Unexpected Error occcured!"));

        // After start() only the chapters path is overridden, so the books grid loads as usual and
        // only the tap on a subject hits the dropped connection.
        StubServer.start();   // the books answer again, a subject's chapters do not
        StubServer.on("/getchapters", req -> null);
        // Clears the toast from the first half so the wait below can only be met by the toast from
        // the chapters request.
        ShadowToast.reset();
        MainPage_Activity main = startMainPageOnTab("1", 3);
        RecyclerView grid = fragmentOf(main, BooksFragment.class).requireView().findViewById(R.id.subjects_rv);
        waitUntil(() -> grid.getAdapter() != null);
        shownRow(grid, 0).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Unexpected Error occcured!"));
        // The latest dialog here is the progress dialog shown while chapters load; it must be
        // dismissed even though the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress dialog is gone
    }

    @Test
    public void pastPapersTab_download_storedAndPaperOpens() {
        // Tab index 4 hosts SubjectListFrag; the wait is on exactly three subjects, the count the
        // server lists for this board.
        MainPage_Activity main = startMainPageOnTab("1", 4);
        RecyclerView subjects = fragmentOf(main, SubjectListFrag.class).requireView().findViewById(R.id.recyView_subjects);
        waitUntil(() -> subjects.getAdapter().getItemCount() == 3);
        assertEquals("Physics", textOf(shownRow(subjects, 0), R.id.tv_subjectName));
        assertEquals("Not downloaded", textOf(shownRow(subjects, 0), R.id.tv_subjectStatus));

        // The download icon stores the subject's past papers; the status text below changes only
        // after that finishes.
        shownRow(subjects, 0).findViewById(R.id.img_download).performClick();
        waitUntil(() -> "Past papers downloaded".equals(textOf(shownRow(subjects, 0), R.id.tv_subjectStatus)));
        assertEquals(View.GONE, main.findViewById(R.id.linearLay_container).getVisibility());
        // The stored rows come back sorted by name, so Physics, the only subject downloaded, is at
        // index 2 and Chemistry at index 0 is not marked as downloaded.
        List<SubjectListDM> stored = DatabaseHandler.getInstance(main, null).readDataFromSubjectTableOnBoardIdClassId("9", "1", "1");
        assertEquals("[Chemistry, Mathematics, Physics]", stored.toString());
        assertTrue(stored.get(2).isBoolDownloadImage());
        assertFalse(stored.get(0).isBoolDownloadImage());

        // With the papers stored, tapping the row opens the past-paper sheet for Physics.
        shownRow(subjects, 0).performClick();
        View sheet = sheetView(main, CustomPastPaperBottomSheetFrag.class);
        assertEquals("Physics", textOf(sheet, R.id.tv_pastPaperSubject));
        RecyclerView groups = sheet.findViewById(R.id.rv_pastPaperGroups);
        assertEquals(3, groups.getAdapter().getItemCount());   // 2019: Group I objective and subjective, Group II
        assertEquals("Group I Past Paper", textOf(shownRow(groups, 1), R.id.tv_TypeName));
        // The question-type text ends with a space, and assertEquals needs it to match exactly.
        assertEquals("2019 Subjective ", textOf(shownRow(groups, 1), R.id.tv_QuestionType));

        // Tapping the group row's inner layout fills the sheet's list with that group's paper
        // images.
        shownRow(groups, 1).findViewById(R.id.linear).performClick();
        ListView papers = sheet.findViewById(R.id.lv_pastPaperPages);
        assertEquals(2, papers.getAdapter().getCount());
        // The row is built straight from the adapter, and that same view is passed to
        // performItemClick, so the click does not depend on the ListView having laid out its
        // children.
        View second = papers.getAdapter().getView(1, null, papers);
        assertEquals("physics-9-2019-g1-sub-2.png", textOf(second, R.id.tv_urlName));
        papers.performItemClick(second, 1, 0);
        Intent image = startedActivity(main, Activity_FullImagesView.class);
        // The list shows only the file name while the intent carries the full large-image URL.
        assertEquals("https://edu-portal.example/PastPapers/large/physics-9-2019-g1-sub-2.png", image.getStringExtra("image"));
        ZoomageView full = Robolectric.buildActivity(Activity_FullImagesView.class, image).setup().get().findViewById(R.id.fullImage);
        // The drawable is set only once the image from that URL has loaded into the zoom view.
        waitUntil(() -> full.getDrawable() != null);
    }

    @Test
    public void pastPapersTab_noBoard_opensSettings() {
        // A null board means no board is stored, so the Past Papers page cannot load subjects.
        MainPage_Activity main = startMainPageOnTab(null, 4);
        boolean fromPastPapers = false;   // the Past Papers page starts settings as a new task
        // All started intents are drained, since other activities may be started too; the flag
        // records whether any of them is the settings screen started with FLAG_ACTIVITY_NEW_TASK.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            fromPastPapers |= next.getComponent().getClassName().equals(PrefSettingAcitivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        }
        assertTrue(fromPastPapers);
        RecyclerView subjects = fragmentOf(main, SubjectListFrag.class).requireView().findViewById(R.id.recyView_subjects);
        // With no board, no subjects are requested, so the list stays empty.
        assertEquals(0, subjects.getAdapter().getItemCount());
    }
}
