package com.telmero.tenthclass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telmero.stub.StubServer;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.City;
import com.telmero.tenthclass.dataStructures.Profile;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.dataStructures.posting.Dummy;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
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

    /** A logged-in user (member 1 of the backend's seed data), stored as the app stores one after login. */
    public static void storeUser(Context context, String phone) {
        String picture = "http://m.studyportal.example/UserImages/1.png";
        Profile profile = new Profile("ali@example.com", 1, phone, picture, "", "Ali Raza", 1, "Lahore", "", "", 0, 1, 0, 1);
        Repository.getInstance(context).saveUser(new User("", true, profile));
        TinyDB tinyDB = TinyDB.getInstance(context);
        tinyDB.putString(Constants.idUser, "1");
        tinyDB.putString(Constants.nameOfUser, "Ali Raza");
        tinyDB.putString(Constants.userEmail, "ali@example.com");
        tinyDB.putString(Constants.userimage, picture);
        tinyDB.putInt(Constants.cityID, 1);
        ArrayList<Dummy> cities = new ArrayList<>();
        cities.add(new Dummy(0, "Which City you Live In?"));
        for (City city : Repository.getInstance(context).getCities()) {
            cities.add(new Dummy(city.getId(), city.getTitle()));
        }
        tinyDB.putListObject(Constants.cityList, cities);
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
}
