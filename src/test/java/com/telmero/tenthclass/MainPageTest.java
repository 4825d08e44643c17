/*
 * Tests the settings screen, the main page with its tabs, drawer, options menu and header, the
 * profile and inquiry screens, and what happens when replies come back after the main page is
 * gone. Most tests store a user and a board, go through the splash start to the main page, and
 * then follow each started intent with follow, which first checks that the intent names the
 * expected class. Clicks go through click or clickDialogButton, each of which runs idle()
 * afterwards; stored results are then read from TinyDB, the MY_PREF_BOARD preferences and the
 * Repository, and what was sent is read from MainRoutes. Because other pages of the main screen
 * toast as well, toasts are checked by whether they were ever shown.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.ninthclass.ui.books.BooksFragment;
import com.telmero.stub.MainRoutes;
import com.telmero.stub.Reply;
import com.telmero.stub.StubServer;
import com.telmero.tenthclass.activities.InquiryActivity;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.activities.ProfileActivity;
import com.telmero.tenthclass.customPagers.CustomPagerMainPage;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.City;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.fragments.ClassesFragment;
import com.telmero.tenthclass.fragments.DashboardFragment;
import com.telmero.tenthclass.fragments.FragmentDateSheet;
import com.telmero.tenthclass.fragments.FragmentNews;
import com.telmero.tenthclass.fragments.FragmentResults;
import com.telmero.tenthclass.fragments.LecturesFragment;
import com.telmero.tenthclass.fragments.SubjectListFrag;
import com.telmero.tenthclass.retrofit.ApiClient;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Settings, the main page with its drawer and menus, the profile and the inquiry. */
public class MainPageTest extends AppTestSupport {
    /**
     * The stored user's number; the profile and inquiry forms are expected to be prefilled with
     * exactly this string.
     */
    private static final String PHONE = "03001234567";
    /**
     * The store page link: the share text must contain it and the rating intent must open it as
     * its data.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.telmero.tenthclass";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the intent names the class type before building it, so a screen that starts the
     * wrong activity fails here rather than with an odd error later. The controller is returned
     * after setup(), so callers can drive its lifecycle further, for example pause, stop, restart
     * and resume.
     */
    private <T extends Activity> ActivityController<T> follow(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A logged-in user with a board: the app's start leads to the main page. */
    private ActivityController<MainPage_Activity> openMainPage() {
        // The user and the board are both stored before the splash start; with only a user, the
        // start leads to settings instead, as the first test shows.
        storeUser(app, PHONE);
        storeBoard(app, "1", "English");
        return follow(startFromSplash(new Intent()), MainPage_Activity.class);
    }

    /**
     * Pops the next started intent and fails with a message when nothing was started, so callers
     * can call getComponent on the result without a null check.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("an activity was started", intent != null);
        return intent;
    }

    /**
     * Presses a button on the most recent dialog, which must be an androidx AlertDialog, and then
     * runs idle() so the button's action has run before the caller checks the outcome.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Other pages of the main screen may toast meanwhile, so every toast shown counts. */
    private static void assertToast(String text) {
        assertTrue("toast: " + text, ShadowToast.showedToast(text));
    }

    @Test
    public void firstStartAsksForBoardAndMediumThenOpensMainPage() {
        storeUser(app, PHONE);
        PrefSettingAcitivity settings = follow(startFromSplash(new Intent()), PrefSettingAcitivity.class).get();

        // Saving with both spinners at their initial positions only shows the validation toast and
        // starts nothing.
        click(settings, R.id.settingsSave);
        assertToast("Please select a Board and a Medium!");
        assertNull(shadowOf(settings).getNextStartedActivity());

        ((Spinner) settings.findViewById(R.id.settingsBoardSpinner)).setSelection(3);
        ((Spinner) settings.findViewById(R.id.settingsMediumSpinner)).setSelection(2);
        click(settings, R.id.settingsSave);

        // The choice lands in TinyDB, with the medium stored under both PREF_MEDIUM and
        // Constants.mediam, and also in MY_PREF_BOARD; spinner positions 3 and 2 come back as the
        // strings "3" and "2".
        TinyDB tinyDB = TinyDB.getInstance(app);
        assertEquals("3", tinyDB.getString(Constants.boardId));
        assertEquals("2", tinyDB.getString("PREF_MEDIUM"));
        assertEquals("2", tinyDB.getString(Constants.mediam));
        SharedPreferences board = app.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE);
        assertEquals("3", board.getString("PREF_SELECTED_BOARD", null));
        assertEquals("2", board.getString("PREF_MEDIUM", null));
        assertEquals("9", board.getString("PREF_SELECTED_CLASS", null));
        assertEquals("Urdu", board.getString("MEDIUM_NAME", null));
        assertEquals("Faisalabad Board", board.getString("BOARD_NAME", null));
        // When settings was reached from the start, saving opens the main page and finishes
        // settings.
        assertEquals(MainPage_Activity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsFromDrawerShowsStoredChoiceAndReturnsToMainPage() {
        MainPage_Activity main = openMainPage().get();
        drawer(main, R.id.settings);
        // The drawer item sets this static flag before starting settings; in the first-start test,
        // saving starts the main page instead of only finishing.
        assertTrue(StaticData.comeFromSetting);
        PrefSettingAcitivity settings = follow(next(main), PrefSettingAcitivity.class).get();

        Spinner boards = settings.findViewById(R.id.settingsBoardSpinner);
        assertEquals("Lahore Board", boards.getSelectedItem().toString());
        assertEquals("English", ((Spinner) settings.findViewById(R.id.settingsMediumSpinner)).getSelectedItem().toString());
        // Position 10 is stored as board id "10".
        boards.setSelection(10);
        click(settings, R.id.settingsSave);

        assertEquals("10", TinyDB.getInstance(app).getString(Constants.boardId));
        assertEquals("Federal Board", app.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE).getString("BOARD_NAME", null));
        assertTrue(settings.isFinishing());
        // Nothing is started and the main page stays alive: the way back is finishing settings
        // alone.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainPageShowsTabsHeaderAdAndAnalytics() {
        MainPage_Activity main = openMainPage().get();

        assertEquals("10th", main.getSupportActionBar().getTitle().toString());
        assertEquals("Ali Raza", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.profile_email)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_email).getVisibility());
        // The stored user's email goes into StaticData.userEmail, even though the header shows the
        // phone number.
        assertEquals("ali@example.com", StaticData.userEmail);
        // getLoadRequests counts the load calls made on this AdView; any positive count passes.
        assertTrue(((AdView) main.findViewById(R.id.ad_view)).getLoadRequests() > 0);
        boolean viewed = false;
        // Scans every recorded tracker hit for one whose screen-name key &cd is MainPage and whose
        // event-action key &ea is Viewed; a single match is enough.
        for (Map<String, String> hit : ((AnalyticsApp) main.getApplication()).getDefaultTracker().getHits()) {
            viewed |= "MainPage".equals(hit.get("&cd")) && "Viewed".equals(hit.get("&ea"));
        }
        assertTrue("analytics hit recorded", viewed);

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter() instanceof CustomPagerMainPage);
        // titles and pages are parallel arrays indexed by tab position.
        String[] titles = {"DASHBOARD", "LECTURES", "MCQS", "BOOKS", "Past Papers", "DATE SHEET", "RESULTS", "NEWS"};
        Class<?>[] pages = {DashboardFragment.class, LecturesFragment.class, ClassesFragment.class, BooksFragment.class,
                SubjectListFrag.class, FragmentDateSheet.class, FragmentResults.class, FragmentNews.class};
        assertEquals(8, tabs.getTabCount());
        assertEquals(8, pager.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // pages, so each page is found by its position without going through the adapter.
            Object page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertTrue("page " + i, pages[i].isInstance(page));
        }
        // Checks that tabs and pager stay linked both ways: selecting tab 3 moves the pager, and
        // moving the pager to 6 selects tab 6.
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(6);
        idle();
        assertEquals(6, tabs.getSelectedTabPosition());
    }

    @Test
    public void menusAndDrawerOpenTheirScreensAndLinks() {
        MainPage_Activity main = openMainPage().get();

        // Each drawer action starts exactly one activity and next() pops them in order, so every
        // check must come right after its own click.
        drawer(main, R.id.nav_profile);
        assertEquals(ProfileActivity.class.getName(), next(main).getComponent().getClassName());
        drawer(main, R.id.share);
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
        drawer(main, R.id.rating);
        Intent rate = next(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_LINK), rate.getData());

        // Options menu items: enquiry starts the inquiry screen, and fav starts settings and also
        // finishes the main page, unlike the drawer's settings entry.
        shadowOf(main).clickMenuItem(R.id.enquiry);
        assertEquals(InquiryActivity.class.getName(), next(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.fav);
        assertEquals(PrefSettingAcitivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutAsksThenSignsOutEverywhere() {
        MainPage_Activity main = openMainPage().get();
        // A current Facebook access token is set so the test can see that logout clears it as
        // well.
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("token", "fb-1", null, new android.os.Bundle()));

        drawer(main, R.id.nav_logout);
        // Confirming clears the stored user at once, while the Facebook token is cleared later,
        // hence the wait that follows.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertNull(new Repository(app).getUser());
        waitUntil(() -> com.facebook.AccessToken.getCurrentAccessToken() == null);
        assertEquals(AccountActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceOrExitDialogLeavesTheAppAndEmptyPhoneIsHidden() {
        MainPage_Activity main = openMainPage().get();
        // The first back press only toasts and keeps the activity; the second finishes it. No time
        // passes between the two presses.
        main.onBackPressed();
        assertToast("Press Back Again to Exit.");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // An empty phone number hides the header's phone field; this second page is built
        // directly, without the splash start.
        storeUser(app, "");
        MainPage_Activity second = Robolectric.buildActivity(MainPage_Activity.class).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.profile_email).getVisibility());
        // The exit dialog's negative button keeps the page, while its positive button finishes it.
        drawer(second, R.id.exit);
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(second.isFinishing());
        drawer(second, R.id.exit);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(second.isFinishing());
    }

    @Test
    public void profileUpdateIsStoredAndShownInHeader() {
        ActivityController<MainPage_Activity> mainCtl = openMainPage();
        MainPage_Activity main = mainCtl.get();
        drawer(main, R.id.nav_profile);
        Intent toProfile = next(main);
        // The main page is paused and stopped while the profile is shown, so the later
        // restart().resume() is what has to bring the new name into the header.
        mainCtl.pause().stop();
        ProfileActivity profile = follow(toProfile, ProfileActivity.class).get();

        EditText name = profile.findViewById(R.id.profileEtName);
        EditText mobile = profile.findViewById(R.id.profileEtMobile);
        Spinner city = profile.findViewById(R.id.profileCitySpinner);
        assertEquals("Ali Raza", name.getText().toString());
        assertEquals(PHONE, mobile.getText().toString());
        // TinyDB holds only the city id, so the spinner's initial selection is compared by title
        // through cityTitle.
        String storedCity = cityTitle(TinyDB.getInstance(app).getInt(Constants.cityID));
        assertEquals(storedCity, city.getSelectedItem().toString());

        // Validation runs in this order: a short mobile number is reported first, and then, with a
        // valid number, city position 0 is refused. Both failures leave the activity open.
        mobile.setText("1234");
        click(profile, R.id.profileUpdate);
        assertToast("Please Enter Correct Mobile Number!");
        mobile.setText("03211234567");
        city.setSelection(0);
        click(profile, R.id.profileUpdate);
        assertToast("Please Choose City!");
        assertFalse(profile.isFinishing());

        // The title at position 2 is read back from the spinner, so the checks below do not depend
        // on the contents of the city list.
        city.setSelection(2);
        String chosenCity = city.getSelectedItem().toString();
        name.setText("Sana Khan");
        click(profile, R.id.profileUpdate);
        // The profile finishes only after the update succeeds, so the wait ends at finishing; the
        // stored user then holds the new name, phone, city id and city name.
        waitUntil(profile::isFinishing);
        assertToast("Profile Updated!");
        assertEquals("Sana Khan", new Repository(app).getUser().getProfile().getFullName());
        assertEquals("03211234567", new Repository(app).getUser().getProfile().getPhoneNumber());
        assertEquals(chosenCity, cityTitle(new Repository(app).getUser().getProfile().getCityId()));
        assertEquals(chosenCity, new Repository(app).getUser().getProfile().getCityName());

        mainCtl.restart().resume();
        assertEquals("Sana Khan", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
    }

    @Test
    public void profilePictureIsCroppedUploadedAndReloaded() throws Exception {
        ActivityController<MainPage_Activity> mainCtl = openMainPage();
        drawer(mainCtl.get(), R.id.nav_profile);
        Intent toProfile = next(mainCtl.get());
        mainCtl.pause().stop();
        ProfileActivity profile = follow(toProfile, ProfileActivity.class).get();

        // Tapping the image opens a chooser; the picked picture is returned to the profile by hand
        // as a file URI.
        click(profile, R.id.profileImage);
        Intent pick = next(profile);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap picked = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);   // red left half, blue right half
            picked.eraseColor(Color.RED);
            Paint blue = new Paint();
            blue.setColor(Color.BLUE);
            // drawRect(40, 0, 80, 40) covers x 40 to 79 across the full height, which is the right
            // half of the 80 × 40 bitmap.
            new Canvas(picked).drawRect(40, 0, 80, 40, blue);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked file's URI as the result data is what makes the profile start the
        // crop screen next.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent toCrop = next(profile);
        CropImageActivity crop = follow(toCrop, CropImageActivity.class).get();
        // button1 is the crop screen's confirm action; its result intent is then handed to the
        // profile as the crop result.
        click(crop, android.R.id.button1);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(profile).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        waitUntil(() -> Boolean.TRUE.equals(StaticData.profileImgChanged));
        byte[] sent = MainRoutes.IMAGES.get(1);   // the centred square of the picked picture, 500 x 500
        // The centred square of the 80 × 40 picture spans x 20 to 59, scaled to 500. Pixel x 100
        // maps back to about x 28 (red) and x 400 to about x 52 (blue), so both sit well inside
        // their halves. Index 1 is the second stored upload.
        Bitmap uploaded = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(500, uploaded.getWidth());
        assertEquals(Color.RED, uploaded.getPixel(100, 250));
        assertEquals(Color.BLUE, uploaded.getPixel(400, 250));
        profile.finish();
        mainCtl.restart().resume();
        // The flag set by the upload is cleared once the main page resumes.
        assertEquals(Boolean.FALSE, StaticData.profileImgChanged);
    }

    @Test
    public void inquiryNeedsCheckAndFieldsThenIsSaved() {
        MainPage_Activity main = openMainPage().get();
        shadowOf(main).clickMenuItem(R.id.enquiry);
        InquiryActivity inquiry = follow(next(main), InquiryActivity.class).get();

        assertEquals("Ali Raza", ((TextView) inquiry.findViewById(R.id.etInquiryScrName)).getText().toString());
        assertEquals("ali@example.com", ((TextView) inquiry.findViewById(R.id.etInquiryScrEmail)).getText().toString());
        assertEquals(PHONE, ((TextView) inquiry.findViewById(R.id.etInquiryScrContact)).getText().toString());

        // Checks run in order: the checkbox first, then the required fields. Each failure toasts
        // and keeps the screen open.
        click(inquiry, R.id.bInquiryScrSubmit);
        assertToast("Check required to submit Inquiry");
        ((CheckBox) inquiry.findViewById(R.id.cbInquiryScrCheck)).setChecked(true);
        click(inquiry, R.id.bInquiryScrSubmit);
        assertToast("Please fill required Data!");

        Spinner city = inquiry.findViewById(R.id.spCity);
        city.setSelection(2);
        ((Spinner) inquiry.findViewById(R.id.spEdu)).setSelection(3);
        ((EditText) inquiry.findViewById(R.id.edt_marks_last_class)).setText("910");
        ((EditText) inquiry.findViewById(R.id.edt_class_passed_year)).setText("2024");
        ((EditText) inquiry.findViewById(R.id.edt_board)).setText("Lahore");
        // Remembers the index this submit will add, so inquiries stored by earlier tests in
        // MainRoutes.INQUIRIES do not matter.
        int before = MainRoutes.INQUIRIES.size();
        click(inquiry, R.id.bInquiryScrSubmit);

        waitUntil(inquiry::isFinishing);
        assertToast("Inquire Successfully Saved!");
        Map<String, String> saved = MainRoutes.INQUIRIES.get(before);
        // The city is sent as an id under CityID and turned back into a title to compare with the
        // spinner's choice.
        assertEquals(city.getSelectedItem().toString(), cityTitle(Integer.parseInt(saved.get("CityID"))));
        assertEquals(PHONE, saved.get("MobileNo"));
        assertEquals("910", saved.get("MarksPassed"));
        assertEquals("7", saved.get("EducationLevel"));   // Masters
        assertEquals("Lahore", saved.get("board"));
        // After saving, the inquiry starts the main page and finishes.
        assertEquals(MainPage_Activity.class.getName(), next(inquiry).getComponent().getClassName());
    }

    @Test
    public void pagesLeftBeforeTheirAnswerComesStayQuiet() {
        CountDownLatch answer = new CountDownLatch(1);
        Set<String> waiting = ConcurrentHashMap.newKeySet();
        for (String path : new String[]{"/api/Result/resultservices.asmx/GetDateSheetDetail", "/api/Subjects/GetSubjectByClassIdBoardId"}) {
            // The handlers run on the server's threads, so a concurrent set records which paths
            // have been requested; the wait below knows from it that both calls are in flight.
            StubServer.on(path, req -> {
                waiting.add(path);
                answer.await();
                return Reply.status(500, "late");
            });
        }
        ActivityController<MainPage_Activity> main = openMainPage();
        // The progress view is taken before the page is destroyed, so it can still be inspected
        // afterwards.
        View dateSheetProgress = fragmentOf(main.get(), FragmentDateSheet.class).requireView().findViewById(R.id.progressBar);
        waitUntil(() -> waiting.size() == 2);
        main.pause().stop().destroy();   // the main page is left before the date sheet and the subjects answer
        answer.countDown();
        // OkHttp's dispatcher counts the calls still running; waiting for zero, together with the
        // hidden progress bar, means both late replies have been handled before the toast check.
        Dispatcher calls = ((OkHttpClient) ApiClient.getApiClient().callFactory()).dispatcher();
        waitUntil(() -> dateSheetProgress.getVisibility() == View.GONE && calls.runningCallsCount() == 0);
        // Runs any work the finished calls posted to the main thread, so a late toast would
        // already be recorded.
        idle();
        assertFalse(ShadowToast.showedToast("Network Problem"));
    }

    /**
     * Finds a city's title by id in the repository's city list; an unknown id gives null, which
     * then fails the caller's equality check instead of throwing.
     */
    private String cityTitle(int id) {
        for (City city : new Repository(app).getCities()) {
            if (city.getId() == id) {
                return city.getTitle();
            }
        }
        return null;
    }
}
