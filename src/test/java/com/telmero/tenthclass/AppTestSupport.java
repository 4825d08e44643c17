package com.telmero.tenthclass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com.telmero.stub.StubServer;
import com.telmero.tenthclass.activities.MainActivity;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.Profile;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend stand-in is up, and each test starts from a fresh process's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /** Process-wide singletons of the app; a test's new Application starts with none, as a new process would. */
    private static final String[] SINGLETONS = {
            "com.telmero.tenthclass.data.Repository", "com.telmero.tenthclass.utils.TinyDB",
            "com.telmero.tenthclass.roomDb.AppDatabase", "com.telmero.tenthclass.roomDb.DbRepository",
            "com.telmero.tenthclass.data.DbRepository", "com.telmero.tenthclass.javaClasses.DatabaseHandler"};

    @Before
    public void startBackend() {
        StubServer.start();
    }

    @After
    public void endProcess() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        for (String name : SINGLETONS) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 15 s");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user (member 1 of the backend's seed data), saved as the app saves one after login. */
    public static void storeUser(Context context, String phone) {
        Profile profile = new Profile("ali@example.com", 1, phone, "http://m.studyportal.example/UserImages/1.png", "",
                "Ali Raza", 1, "Lahore", "", "", 0, 1, 0, 1);
        Repository.getInstance(context).saveUser(new User("", true, profile));
    }

    /** The board and medium (name "English" or "Urdu") as the settings screen saves them. */
    public static void storeBoard(Context context, String boardId, String medium) {
        String[] boardIds = context.getResources().getStringArray(R.array.board_ids);
        String[] boardNames = context.getResources().getStringArray(R.array.board_names);
        String mediumId = "English".equals(medium) ? "1" : "2";
        TinyDB tinyDB = TinyDB.getInstance(context);
        tinyDB.putString(Constants.boardId, boardId);
        tinyDB.putString(Constants.mediam, mediumId);
        context.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE).edit()
                .putString("PREF_SELECTED_BOARD", boardId)
                .putString("PREF_MEDIUM", mediumId)
                .putString("PREF_SELECTED_CLASS", "9")
                .putString("MEDIUM_NAME", medium)
                .putString("BOARD_NAME", boardNames[Arrays.asList(boardIds).indexOf(boardId)])
                .commit();
    }

    /** Starts the launcher activity (the splash) with the given intent and returns the intent of the screen it routes to. */
    public static Intent startFromSplash(Intent launch) {
        Activity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the main page for a stored user and, unless boardId is null, a stored board in English medium. */
    public static MainPage_Activity startMainPage(String boardId) {
        Context app = RuntimeEnvironment.getApplication();
        storeUser(app, "03001234567");
        if (boardId != null) {
            storeBoard(app, boardId, "English");
        }
        return Robolectric.buildActivity(MainPage_Activity.class).setup().get();
    }

    /** Starts the main page as startMainPage does and selects its tab at index tab. */
    public static MainPage_Activity startMainPageOnTab(String boardId, int tab) {
        MainPage_Activity main = startMainPage(boardId);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        idle();
        return main;
    }

    /** Taps the item itemId of the main page's drawer. */
    public static void drawer(MainPage_Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The fragment of the given type the activity holds (e.g. a page of the main page); fails if none. */
    public static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Lays the list out as on a 1080 x 4000 screen and returns the row at pos. */
    public static View shownRow(RecyclerView list, int pos) {
        return shownRow(list, pos, 4000);
    }

    /** Lays the list out as on a screen 1080 wide and height high and returns the row at pos. */
    public static View shownRow(RecyclerView list, int pos, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of the TextView id inside root. */
    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the activity's screen. */
    public static String textOf(Activity activity, int id) {
        return textOf(activity.getWindow().getDecorView(), id);
    }

    /** The next activity from started for target (other pages may have started theirs before); fails if none. */
    public static Intent startedActivity(Activity from, Class<?> target) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }
}
