/*
 * Drives the dashboard feed, the post dialog, likes and profile photos under Robolectric, and
 * calls Repository directly, with StubServer answering the API paths. openDashboard must run first
 * in each UI test, because it sets the main, dashboard and list fields that every other helper
 * reads. The feed's rows come from the app's Room table: the tests insert or expect rows there and
 * then wait for the adapter's current list to reflect them. Helpers reach rows by scrolling the
 * RecyclerView and laying it out, and find the dashboard's own views by direct children only. The
 * repository test uses answer(), which observes a LiveData until its first ResponseBody and fails
 * on any error in it.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmero.stub.Reply;
import com.telmero.stub.StubServer;
import com.telmero.tenthclass.KotlinClasses.PostDialogFragment;
import com.telmero.tenthclass.KotlinClasses.dashboard.DashboardAdapter;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.ProfilePhotoViewActivity;
import com.telmero.tenthclass.api.ResponseBody;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.dataStructures.posting.Feed;
import com.telmero.tenthclass.dataStructures.posting.FeedContent;
import com.telmero.tenthclass.fragments.DashboardFragment;
import com.telmero.tenthclass.fragments.FragmentProfilePhotoView;
import com.telmero.tenthclass.onlinePrepration.test.Question;
import com.telmero.tenthclass.onlinePrepration.test.QuestionOption;
import com.telmero.tenthclass.onlinePrepration.test.TopScoresResponse;
import com.telmero.tenthclass.roomDb.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The dashboard feed, posting, likes and profile photos, and Repository's calls, against the backend stand-in. */
public class DashboardTest extends AppTestSupport {

    /**
     * The quiz page slug used as the key for the quiz details, its questions, the saved result and
     * the top scores in the repository test.
     */
    private static final String PHYSICS = "physics-10th-english-medium-class-online-test-mcqs.aspx";

    /**
     * These three fields are null until openDashboard runs; row, own, shown, firstPost, store and
     * openPostDialog all depend on them.
     */
    private MainPage_Activity main;
    private DashboardFragment dashboard;
    private RecyclerView list;

    /** The main page of a logged-in user, on its first tab (the dashboard), with the first feed page shown. */
    private void openDashboard() {
        main = startMainPage("1");
        // Keeps the last DashboardFragment found among the main page's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DashboardFragment) {
                dashboard = (DashboardFragment) f;
            }
        }
        list = main.findViewById(R.id.dashboard_rv);
        // More than 20 items shows that the first page has been bound into the list before any
        // test goes on.
        waitUntil(() -> list.getAdapter().getItemCount() > 20);
    }

    /** A view of the dashboard's own layout (the feed rows reuse some of its ids). */
    private View own(int id) {
        // Only direct children of the fragment's root are searched; requireView().findViewById
        // would also search the feed rows, which reuse some of these ids.
        ViewGroup root = (ViewGroup) dashboard.requireView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Scrolls the feed to pos, lays it out on a 1080 x 1920 screen and returns the row at pos. */
    private View row(int pos) {
        // RecyclerView binds only rows near the visible window, so scrolling to pos first makes
        // sure the row at pos is bound when it is laid out.
        list.scrollToPosition(pos);
        return shownRow(list, pos, 1920);
    }

    private List<Feed> shown() {
        // Copies the adapter's current list so that the caller's snapshot does not change when a
        // new list is submitted.
        return new ArrayList<>(dashboard.getMAdapter().getCurrentList());
    }

    private int firstPost() {
        List<Feed> feed = shown();
        for (int i = 0; i < feed.size(); i++) {
            // Returns the index of the first item of type 1, the kind bound with post_text and
            // post_like views; the test fails if none is shown.
            if (feed.get(i).getType() == 1) {
                return i;
            }
        }
        throw new AssertionError("no post");
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly, so a message can be found wherever it is attached under the window.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the FAB and returns the post dialog once shown. */
    private PostDialogFragment openPostDialog() {
        main.findViewById(R.id.fab_comment).performClick();
        // Lets the fragment transaction started by the tap run, so the dialog fragment is in the
        // manager before the lookup.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostDialogFragment) {
                return (PostDialogFragment) f;
            }
        }
        throw new AssertionError("no post dialog");
    }

    private static void type(PostDialogFragment dialog, int id, String text) {
        ((EditText) dialog.requireView().findViewById(id)).setText(text);
    }

    /** A stored row the server does not have, between the first and the second shown item. */
    private Feed storeStaleRow(String text) {
        List<Feed> feed = shown();
        // Picks an id halfway between the first two shown ids, so the newest-first feed places the
        // row between them: ids 5010 and 5002 give 5002 + 8 / 2 = 5006. The two ids must differ by
        // at least 2, or the new id equals the second item's.
        int id = feed.get(1).getID() + (feed.get(0).getID() - feed.get(1).getID()) / 2;
        return store(new Feed(id, 1, "2024-01-01T00:00:00", 0,
                new FeedContent(1, text, "", "", 0, 1, "Old", "", "")));
    }

    /** Inserts the row into the feed's table and waits until the feed shows it. */
    private Feed store(Feed row) {
        // Inserts off the main thread, where Room refuses database work unless told otherwise; the
        // feed then picks the row up from the table rather than from the server.
        new Thread(() -> AppDatabase.getDatabase(main).feedDao().insert(row)).start();
        // contains relies on Feed equality, so the wait ends once a row equal to the inserted one
        // is in the adapter's list.
        waitUntil(() -> shown().contains(row));
        return row;
    }

    @Test
    public void feed_pagedNewestFirst_refreshAndRetryReplaceTheFirstPage() throws Exception {
        openDashboard();
        assertEquals(View.GONE, own(R.id.progress_bar).getVisibility());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());   // opens at the newest
        waitUntil(() -> {   // scrolls to the end until an empty page has come back and the pages before it show
            row(list.getAdapter().getItemCount() - 1);
            return dashboard.hasLoadedAllItems() && shown().size() >= 24;
        });
        List<Feed> feed = shown();
        // Ids must fall strictly from each item to the next, which is the newest-first order
        // across all loaded pages.
        for (int i = 1; i < feed.size(); i++) {
            assertTrue(feed.get(i - 1).getID() > feed.get(i).getID());
        }
        int post = firstPost();
        assertEquals(feed.get(post).getContent().getText(),
                ((TextView) row(post).findViewById(R.id.post_text)).getText().toString());
        // The item is found by the start of its text, and its row must show the member name taken
        // from that item.
        assertEquals("Bilal Ahmed", ((TextView) row(feed.indexOf(byText(feed, "Chemistry practical")))
                .findViewById(R.id.post_member_name)).getText().toString());
        // Type 2 items are bound with the new_user_name view rather than the post views.
        View member = row(feed.indexOf(byType(feed, 2)));
        assertEquals(byType(feed, 2).getContent().getMemberName(),
                ((TextView) member.findViewById(R.id.new_user_name)).getText().toString());

        Feed stale = storeStaleRow("gone after refresh");
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, because setting the refreshing state in code does not notify it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(own(R.id.swipe_container))).onRefresh();
        // The stale row is gone once the refresh has replaced the stored first page with the
        // server's.
        waitUntil(() -> !shown().contains(stale));

        Feed stale2 = storeStaleRow("gone after retry");
        // Tapping the error text runs the retry, which must also replace the first page and drop
        // the second stale row.
        own(R.id.txt_error).performClick();
        waitUntil(() -> !shown().contains(stale2));
        // With both stale rows gone, the feed is back to the size it had before either was
        // inserted.
        assertEquals(feed.size(), shown().size());
    }

    @Test
    public void feed_pageThatFailedToLoad_isAskedForAgain() {
        // Keeps the handler that is already registered for the feed path, so the wrapper below can
        // pass every other request on to it.
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getStaticField(StubServer.class, "ROUTES");
        StubServer.Handler feed = routes.get("/api/Feed/GetFeed");
        AtomicBoolean failed = new AtomicBoolean();
        // Only the first request for page 2 gets an HTML body sent as JSON; compareAndSet makes
        // the failure happen once, so a later request for the same page gets the real reply.
        StubServer.on("/api/Feed/GetFeed", req -> req.bodyText().contains("\"pageNo\":2") && failed.compareAndSet(false, true)
                ? Reply.json("<html>Sign in to the network</html>") : feed.handle(req));   // once, a captive portal's page
        openDashboard();
        waitUntil(() -> {   // scrolls to the end until an empty page has come back and the pages before it show
            row(list.getAdapter().getItemCount() - 1);
            return dashboard.hasLoadedAllItems() && shown().size() >= 24;
        });
        // The failure must really have happened, so reaching all items above means page 2 was
        // asked for again after failing.
        assertTrue(failed.get());
    }

    @Test
    public void feed_newMemberRowReusedForAMemberWithoutPhoto_showsTheDefaultPicture() {
        for (int member : new int[]{1002, 1003, 1006}) {   // the new members' photos
            StubServer.on("/profilepic/" + member + ".png", req -> Reply.bytes(StubServer.dataBytes("results-image.png"), "image/png"));
        }
        openDashboard();
        DashboardAdapter adapter = dashboard.getMAdapter();
        int member = shown().indexOf(byType(shown(), 2));
        // The holder is created and bound outside the RecyclerView so that the test keeps hold of
        // the same holder and can bind it a second time.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(member));
        adapter.onBindViewHolder(holder, member);
        ImageView photo = holder.itemView.findViewById(R.id.new_user_image);
        // Drawables loaded from the same resource share one ConstantState, so comparing states
        // tells the default picture apart from a loaded photo.
        Drawable.ConstantState placeholder = main.getDrawable(R.drawable.member_default).getConstantState();
        // Waits until the first member's photo has replaced the default picture, so the holder now
        // shows a real image.
        waitUntil(() -> photo.getDrawable() != null && photo.getDrawable().getConstantState() != placeholder);

        // One above the newest id puts this member at the top of the feed; its image field is
        // empty.
        Feed noPhoto = store(new Feed(shown().get(0).getID() + 1, 2, "2024-01-01T00:00:00", 0,
                new FeedContent(1, "", "", "", 0, 1, "Nida Khan", "", "Lahore")));
        adapter.onBindViewHolder(holder, shown().indexOf(noPhoto));   // the row is reused for that member
        assertEquals("Nida Khan", ((TextView) holder.itemView.findViewById(R.id.new_user_name)).getText().toString());
        // The reused row must go back to the default picture rather than keep the previous
        // member's photo.
        assertTrue(photo.getDrawable().getConstantState() == placeholder);
    }

    private static Feed byText(List<Feed> feed, String start) {
        // Returns the first item whose text starts with the given prefix; items with null text are
        // skipped, and the test fails if none matches.
        for (Feed f : feed) {
            if (f.getContent().getText() != null && f.getContent().getText().startsWith(start)) {
                return f;
            }
        }
        throw new AssertionError("no feed item " + start);
    }

    private static Feed byType(List<Feed> feed, int type) {
        // Returns the first item of the given type, failing the test if the feed has none.
        for (Feed f : feed) {
            if (f.getType() == type) {
                return f;
            }
        }
        throw new AssertionError("no feed item of type " + type);
    }

    @Test
    public void post_withLinkAndFile_isLiveAtTheTopOfTheFeed() throws Exception {
        openDashboard();
        PostDialogFragment dialog = openPostDialog();
        // nanoTime makes the text unique, so the wait at the top of the feed matches this post and
        // not one stored by an earlier run.
        String text = "Sharing my physics notes " + System.nanoTime();
        type(dialog, R.id.post_comment, text);
        type(dialog, R.id.post_youtube_link, "https://www.youtube.com/watch?v=abc123");

        // The bytes start with the standard eight-byte PNG signature, followed by three more
        // bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        File picked = new File(main.getFilesDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png);
        }
        dialog.requireView().findViewById(R.id.post_attach).performClick();
        // The attach button asks for a file with ACTION_GET_CONTENT; the result is then fed back
        // with a file Uri for the written PNG.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Lets the result be handled so the file name appears in the dialog.
        idle();
        assertEquals("notes.png", ((TextView) dialog.requireView().findViewById(R.id.post_attached_file)).getText().toString());

        dialog.requireView().findViewById(R.id.post_send).performClick();
        waitUntil(() -> showsText(main.getWindow().getDecorView(), "Your Post is Live Now"));
        waitUntil(() -> text.equals(shown().get(0).getContent().getText()));
        // The dialog is dismissed after a successful post, so it is either being removed or
        // already detached.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // The posted item carries the stored user's name and city, the link and the image file
        // type.
        FeedContent posted = shown().get(0).getContent();
        assertEquals("Ali Raza", posted.getMemberName());
        assertEquals("Lahore", posted.getMemberCity());
        assertEquals("https://www.youtube.com/watch?v=abc123", posted.getYoutubeLink());
        assertEquals(PostDialogFragment.FILE_IMAGE, posted.getFileType());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.post_file_image).getVisibility());
        // Downloads the uploaded file from the URL the feed item gives.
        okhttp3.ResponseBody file = new OkHttpClient().newCall(new Request.Builder().url(posted.getFileUrl()).build())
                .execute().body();
        // ISO-8859-1 maps every byte to exactly one char, so the strings are equal only if the
        // bytes are.
        assertEquals(new String(png, "ISO-8859-1"), new String(file.bytes(), "ISO-8859-1"));
    }

    @Test
    public void post_withElevenDigits_isRefusedAndTheDialogStays() {
        openDashboard();
        PostDialogFragment dialog = openPostDialog();
        // The comment holds 4 + 7 = 11 digits split by a space, which the dialog refuses before
        // sending.
        type(dialog, R.id.post_comment, "Call me on 0300 1234567 for notes");
        dialog.requireView().findViewById(R.id.post_send).performClick();
        idle();
        // The toast is matched against its exact text, spelling included.
        assertEquals("You Cant't Enter Phone Number in Comments", ShadowToast.getTextOfLatestToast());
        // The dialog stays added and showing so that the user can edit the text.
        assertTrue(dialog.isAdded());
        assertTrue(dialog.requireDialog().isShowing());
    }

    @Test
    public void post_refusedByTheServer_showsTheInfoDialog() {
        openDashboard();
        PostDialogFragment dialog = openPostDialog();
        // Sending an empty post gets a refusal from the server.
        dialog.requireView().findViewById(R.id.post_send).performClick();
        // Waits for a showing dialog other than the post dialog itself, which is the info dialog
        // raised by the refusal.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != dialog.getDialog()
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Couldn't post Comment! please try again",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void post_likeShowsItsCount_photoOpensTheProfilePhotoView() {
        openDashboard();
        int post = firstPost();
        Feed item = shown().get(post);
        TextView like = row(post).findViewById(R.id.post_like);
        // The like label shows the item's like count in parentheses, and tapping it shows that
        // count in a toast.
        assertEquals("Like (" + item.getLikeCount() + ")", like.getText().toString());
        like.performClick();
        assertEquals(String.valueOf(item.getLikeCount()), ShadowToast.getTextOfLatestToast());

        // Tapping the member picture starts the photo screen with the member's image URL as its
        // "image" extra.
        row(post).findViewById(R.id.post_member_image).performClick();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfilePhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(item.getContent().getMemberImage(), photo.getStringExtra("image"));

        // The photo screen built from that intent places FragmentProfilePhotoView in its container
        // and passes the same image URL on as a fragment argument.
        ProfilePhotoViewActivity screen = Robolectric.buildActivity(ProfilePhotoViewActivity.class, photo).setup().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.profile_photo_container);
        assertTrue(shown instanceof FragmentProfilePhotoView);
        assertEquals(item.getContent().getMemberImage(), shown.requireArguments().getString("image"));
        assertNotNull(shown.requireView().findViewById(R.id.profile_user));
    }

    private static <T> T answer(LiveData<ResponseBody<T>> call) {
        final List<ResponseBody<T>> got = new ArrayList<>();
        // Every emitted ResponseBody is collected; only the first one is read after the wait.
        call.observeForever(got::add);
        waitUntil(() -> !got.isEmpty());
        // assertNull on the error's message makes a failed call report the server's error text in
        // the assertion message.
        assertNull(got.get(0).getError() == null ? null : got.get(0).getError().getMessage());
        return got.get(0).getBody();
    }

    @Test
    public void repository_answersEachCallFromTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        Repository repo = Repository.getInstance(app);

        // Each call goes through Repository and its LiveData, and the server's reply is read back
        // field by field.
        assertEquals(2, answer(repo.getQuizCategories()).getCategories().size());
        assertEquals("Current Electricity", answer(repo.getChaptersBySubjectId(124)).getChapters().get(1).getTitle());
        assertEquals("Physics", answer(repo.getQuizDetails(PHYSICS)).getTitle());
        List<Question> byChapter = answer(repo.getQuestionsBySubjectId(124, "1242", 10)).getQuestions();
        assertEquals("Ohm's law is:", byChapter.get(0).getQuestion());
        assertEquals(2, byChapter.size());
        assertEquals("State Ohm's law.", answer(repo.getShortQuestions(124, "", 5)).getQuestions().get(0).getQuestion());
        assertTrue(answer(repo.getLongQuestions(124, "", 5)).getQuestions().get(0).getOptions().isEmpty());

        // Asks for three questions on the physics quiz; their ids and the chosen answer ids are
        // joined with commas below.
        List<Question> test = answer(repo.getQuestionsByUrl(PHYSICS, 3)).getQuestions();
        assertEquals(3, test.size());
        StringBuilder qIds = new StringBuilder();
        StringBuilder aIds = new StringBuilder();
        for (int i = 0; i < test.size(); i++) {
            // The question ids are joined in list order, such as "11,12,13" for three questions
            // with those ids.
            qIds.append(i == 0 ? "" : ",").append(test.get(i).getId());
            for (QuestionOption o : test.get(i).getOptions()) {
                if (o.isCorrect() == (i < 2)) {   // two right answers, then a wrong one
                    aIds.append(aIds.length() == 0 ? "" : ",").append(o.getId());
                    break;
                }
            }
        }
        // Two right answers out of three questions give the saved score "2/3".
        assertEquals("Result saved: 2/3", answer(repo.saveResultOnline(7, "Physics", qIds.toString(), "3",
                aIds.toString(), 1, 30, PHYSICS)).getMessage());
        boolean listed = false;
        for (TopScoresResponse.Score s : answer(repo.getTopScores(PHYSICS)).getScores()) {
            // The saved result must appear in the top scores as member 7 with 2 out of 3.
            listed |= s.getMemberId() == 7 && s.getScore() == 2 && s.getTotal() == 3;
        }
        assertTrue(listed);

        // A second like by the same member leaves the count unchanged, while a like by another
        // member adds one.
        int likes = answer(repo.postLike(7, 5002, 0)).getLikeCount();
        assertEquals(likes, answer(repo.postLike(7, 5002, 0)).getLikeCount());
        assertEquals(likes + 1, answer(repo.postLike(8, 5002, 0)).getLikeCount());
        assertEquals("Thanks, that helped a lot!",
                answer(repo.getCommentDetailsById(5005)).getReplies().get(0).getContent().getText());
        // A missing comment id comes back as a ResponseBody whose error carries the server's
        // message, so answer() cannot be used here.
        List<ResponseBody<?>> missing = new ArrayList<>();
        repo.getCommentDetailsById(99999).observeForever(missing::add);
        waitUntil(() -> !missing.isEmpty());
        assertEquals("Comment not found", missing.get(0).getError().getMessage());

        // getUser reads the user that storeUser saved in preferences, and after deleteUserFromPref
        // it returns null.
        storeUser(app, "03001234567");
        User user = repo.getUser();
        assertEquals("Ali Raza", user.getProfile().getFullName());
        repo.deleteUserFromPref();
        assertNull(repo.getUser());
        // Cities and codes are read without the server and must list more than one entry.
        assertTrue(repo.getCities().size() > 1);
        assertTrue(repo.getCodes().size() > 1);
        // No device token has been stored, so an empty string comes back.
        assertEquals("", repo.getDeviceToken());
    }
}
