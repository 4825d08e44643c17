/*
 * Drives the app's study screens under Robolectric and checks what each screen shows, which
 * activity it starts and with which extras, and what it stores. Each test builds its own
 * activities: the main page opened on a tab, a bare FragmentActivity hosting the subjects
 * fragment, or LectureActivity and TestActivity built from an intent, often the exact one an
 * earlier screen started. Lists, points, questions and stored rows are filled only after setup, so
 * every check that depends on them is preceded by a waitUntil on a view or on observed data. Rows
 * are located by their label through rowWithText rather than by fixed positions, so extra header
 * rows do not shift the checks.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.tenthclass.activities.ChapterActivity;
import com.telmero.tenthclass.activities.LectureActivity;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject;
import com.telmero.tenthclass.fragments.Frag_Subjects;
import com.telmero.tenthclass.onlinePrepration.test.QuestionOption;
import com.telmero.tenthclass.onlinePrepration.test.prep.TestActivity;
import com.telmero.tenthclass.roomDb.DbRepository;
import com.telmero.tenthclass.roomDb.LectureSelectionTableDM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Lectures, chapters, the lecture page and the MCQ tests, against the backend stand-in. */
public class LecturesTest extends AppTestSupport {

    /**
     * Iframe markup passed as the EmbedCode extra; the lecture page test expects the WebView to
     * load exactly the src URL inside it, so the src attribute and the URL asserted below must
     * change together.
     */
    private static final String EMBED = "<iframe width=\"560\" height=\"315\" src=\"https://services.learnapp.example/embed/1001\" frameborder=\"0\" allowfullscreen></iframe>";

    /**
     * Scans adapter positions from 0 upwards and returns the first whose textId view contains
     * text, so this is a substring match and a label that is part of a longer one matches
     * whichever row comes first. A missing row throws AssertionError instead of returning -1, so
     * the test fails at the call with the missing text in the message.
     */
    private static int rowWithText(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) shownRow(list, i).findViewById(textId)).getText().toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Opens the main page on its lectures tab, checks the subject order, opens the Physics sheet,
     * taps one lecture, and checks both the started LectureActivity's extras and the selection row
     * written to the Room repository.
     */
    @Test
    public void lecturesTab_subjectSheet_lectureStoredAndOpened() {
        MainPage_Activity main = startMainPageOnTab("1", 1);
        final RecyclerView grid = main.findViewById(R.id.recyclerListView);
        // The grid fills only once the subjects load; StaticData.SubjectsStudy is read after this
        // wait because it is expected to hold the same list by then.
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < StaticData.SubjectsStudy.size(); i++) {
            ids.add(StaticData.SubjectsStudy.get(i).getId());
        }
        // The ids are compared as one joined string, so a reordering fails just as surely as a
        // missing or extra id.
        assertEquals("[61, 62, 63, 64, 65, 66, 88, 85]", ids.toString());

        shownRow(grid, rowWithText(grid, R.id.listItemTxt, "Physics")).performClick();
        // Both the fragment and its view are checked, because the fragment can be found by tag
        // before its view exists and reading getView() too early would give null.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("customLecturesBottomSheetFrag") != null
                && main.getSupportFragmentManager().findFragmentByTag("customLecturesBottomSheetFrag").getView() != null);
        View sheet = main.getSupportFragmentManager().findFragmentByTag("customLecturesBottomSheetFrag").getView();
        assertEquals("Physics", ((TextView) sheet.findViewById(R.id.sheetLecturesTitle)).getText().toString());
        RecyclerView lectures = sheet.findViewById(R.id.sheetLecturesList);
        // The count of 9 works out as 3 chapter rows plus 3 × 2 lecture rows, so chapter headers
        // sit in the same adapter as the lectures.
        assertEquals(9, lectures.getAdapter().getItemCount());   // 3 chapters, 2 lectures each

        // Matching by title finds the lecture wherever the chapter rows push it; the extras then
        // show it is the second lecture of its chapter, with id 1002.
        shownRow(lectures, rowWithText(lectures, R.id.listItemLectureTxt, "Damped Oscillations")).performClick();
        Intent lecture = startedActivity(main, LectureActivity.class);
        assertEquals("Lecture 2", lecture.getStringExtra("Number"));
        assertEquals("Physics", lecture.getStringExtra("Title1"));
        assertEquals("Simple Harmonic Motion and Waves", lecture.getStringExtra("Title2"));
        assertEquals("Damped Oscillations", lecture.getStringExtra("Title3"));
        assertEquals("1002", lecture.getStringExtra("Lecture"));
        // Only the /embed/1002 part of the embed code is checked, so the rest of the markup may
        // vary.
        assertTrue(lecture.getStringExtra("EmbedCode").contains("/embed/1002"));

        final List<List<LectureSelectionTableDM>> seen = new ArrayList<>();
        // Every emission of the LiveData is kept in seen; the wait looks only at the latest one,
        // because earlier emissions can still be empty before the insert arrives.
        DbRepository.getInstance(main).getAllSelections().observeForever(seen::add);
        waitUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 1);
        LectureSelectionTableDM stored = seen.get(seen.size() - 1).get(0);
        // The four ids are joined with '/', so a single assertion covers class, subject, chapter
        // and lecture together.
        assertEquals("48/61/501/1002", stored.getClassId() + "/" + stored.getSubId() + "/" + stored.getChapterId() + "/" + stored.getLectureId());
    }

    /**
     * Builds the lecture page straight from an intent, then checks the video URL, the points text,
     * sharing, and that back leaves full screen before it finishes the page.
     */
    @Test
    public void lecturePage_showsVideoPointsSharesAndLeavesFullScreenFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
                .putExtra("Number", "Lecture 1").putExtra("Title1", "Physics")
                .putExtra("Title2", "Simple Harmonic Motion and Waves").putExtra("Title3", "Simple Harmonic Motion")
                .putExtra("EmbedCode", EMBED).putExtra("Lecture", "1001");
        LectureActivity page = Robolectric.buildActivity(LectureActivity.class, intent).setup().get();
        assertEquals("Lecture 1", ((TextView) page.findViewById(R.id.actStudyLectureNumber)).getText().toString());
        assertEquals("Simple Harmonic Motion", ((TextView) page.findViewById(R.id.actStudyLectureTitle3)).getText().toString());
        WebView video = page.findViewById(R.id.actStudyLectureWebVideo);
        // The WebView loads the src URL taken from the EmbedCode iframe, not the iframe markup
        // itself.
        assertEquals("https://services.learnapp.example/embed/1001", shadowOf(video).getLastLoadedUrl());

        final TextView points = page.findViewById(R.id.actStudyLecturePoints);
        // Points arrive after setup, so the wait ends at the first non-empty text; the expected
        // value has a newline after each of the four points, the last one included.
        waitUntil(() -> points.getText().length() > 0);
        assertEquals("Definition of simple harmonic motion\nKey ideas of simple harmonic motion\nSolved examples\nExercise questions\n",
                points.getText().toString());

        page.findViewById(R.id.actStudyLectureShare).performClick();
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://services.learnapp.example/embed/1001", share.getStringExtra(Intent.EXTRA_TEXT));

        View layout = page.findViewById(R.id.actStudyLectureLayout);
        final boolean[] hidden = {false};
        // Calls the chrome client's onShowCustomView the way the WebView does on entering full
        // screen; the callback only records that the page asked to leave it.
        shadowOf(video).getWebChromeClient().onShowCustomView(new View(page), () -> hidden[0] = true);
        assertEquals(View.GONE, layout.getVisibility());
        // The first back press must hide the custom view, bring the layout back and keep the
        // activity running; only the second press finishes it.
        page.onBackPressed();
        assertTrue(hidden[0]);
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.actStudyLectureLayout).getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void lecturePage_unknownLecture_showsFailureToast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
                .putExtra("Number", "Lecture 9").putExtra("EmbedCode", EMBED).putExtra("Lecture", "999999");
        Robolectric.buildActivity(LectureActivity.class, intent).setup();
        waitUntil(() -> "Requested resource not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subjectTiles_chapterActivity_lectureOpens() {
        // Hosts Frag_Subjects in a bare FragmentActivity so its subject tiles can be tapped
        // without the main page or its tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Frag_Subjects()).commitNow();
        host.findViewById(R.id.myImageView5).performClick();
        Intent chapters = startedActivity(host, ChapterActivity.class);
        assertEquals("Chemistry", chapters.getStringExtra("Title"));
        assertEquals("65", chapters.getStringExtra("Subject"));

        // ChapterActivity is built from the exact intent the tile started, so it sees the Title
        // and Subject extras checked above.
        ChapterActivity screen = Robolectric.buildActivity(ChapterActivity.class, chapters).setup().get();
        final RecyclerView list = screen.findViewById(R.id.chapterList);
        // The adapter is set only once the chapters load, so its presence is the sign that the
        // list is ready.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 0 carries a chapter name in listItemLectureTxt, the same view id the lecture rows
        // use, which lets rowWithText search both kinds of row.
        assertEquals("Chemical Equilibrium", ((TextView) shownRow(list, 0).findViewById(R.id.listItemLectureTxt)).getText().toString());

        shownRow(list, rowWithText(list, R.id.listItemLectureTxt, "pH Scale")).performClick();
        Intent lecture = startedActivity(screen, LectureActivity.class);
        assertEquals("Chemistry", lecture.getStringExtra("Title1"));
        assertEquals("Acids, Bases and Salts", lecture.getStringExtra("Title2"));
        // Only the presence of EmbedCode is checked here; its content is covered by the
        // lectures-tab test.
        assertNotNull(lecture.getStringExtra("EmbedCode"));
    }

    @Test
    public void mcqsTab_englishMediumTest_scoredAndSaved() {
        MainPage_Activity main = startMainPageOnTab("1", 2);
        RecyclerView grid = main.findViewById(R.id.subjects_rv);
        shownRow(grid, rowWithText(grid, R.id.itemTestSubjectTitle, "Physics")).performClick();
        Intent start = startedActivity(main, TestActivity.class);
        // The whole Subject travels as a Serializable extra, so its fields are checked after the
        // round trip through the intent.
        Subject subject = (Subject) start.getSerializableExtra("subjectObj");
        assertEquals(124, subject.getId());
        assertEquals("physics-10th-english-medium-class-online-test-mcqs.aspx", subject.getUrl());
        assertEquals(22, subject.getClassId());

        TestActivity test = Robolectric.buildActivity(TestActivity.class, start).setup().get();
        final Button next = test.findViewById(R.id.testNext);
        // Next becomes visible only once the first question is shown, so the loop below never
        // starts on an empty test.
        waitUntil(() -> next.getVisibility() == View.VISIBLE);
        RadioGroup options = test.findViewById(R.id.testOptions);
        int answered = 0;
        // Each pass clicks every option whose QuestionOption tag is correct, counts the question
        // and presses Next; the loop ends when the activity hides Next after the last question. If
        // several options were tagged correct, each would be clicked and the RadioGroup would keep
        // the last.
        while (next.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < options.getChildCount(); i++) {
                RadioButton option = (RadioButton) options.getChildAt(i);
                if (((QuestionOption) option.getTag()).isCorrect()) {
                    option.performClick();
                }
            }
            answered++;
            next.performClick();
        }
        // With every answer right, the score string takes answered for both arguments (ten
        // questions give 10 and 10) and replaces the question text.
        assertEquals(test.getString(R.string.test_score, answered, answered),
                ((TextView) test.findViewById(R.id.testQuestion)).getText().toString());
        final TextView result = test.findViewById(R.id.testResult);
        // The saved text is built from the same count, so any difference between the on-screen
        // score and the saved one fails the final wait.
        final String saved = "Result saved: " + answered + "/" + answered;   // the server scores the sent answer ids
        waitUntil(() -> saved.equals(result.getText().toString()));
    }
}
