package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.telmero.tenthclass.activities.MainActivity;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.dataStructures.StaticData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestSupport {

    /** Starts the launcher activity as the system would and returns where the splash sends the user. */
    static String routeFrom(Intent start) {
        Activity splash = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAStoredUserTheSplashOpensTheAccountScreens() {
        assertEquals(AccountActivity.class.getName(), routeFrom(new Intent()));
    }

    @Test
    public void aStoredUserWithoutBoardOrMediumIsSentToSettings() {
        storeUser(RuntimeEnvironment.getApplication(), "3001234567");
        assertEquals(PrefSettingAcitivity.class.getName(), routeFrom(new Intent()));
    }

    @Test
    public void aStoredUserWithBoardAndMediumReachesTheMainPageWithTheNotificationExtras() {
        storeUser(RuntimeEnvironment.getApplication(), "3001234567");
        storeBoard(RuntimeEnvironment.getApplication(), "1", "English");
        Intent notification = new Intent().putExtra("option", "discussion2").putExtra("extra1", "https://www.learnhub.example/d/7")
                .putExtra("extra2", "Algebra").putExtra("extra3", "12");
        assertEquals(MainPage_Activity.class.getName(), routeFrom(notification));
        assertEquals("https://www.learnhub.example/d/7", StaticData.extraUrl);
        assertEquals("Algebra", StaticData.titleDiscussion);
        assertEquals("12", StaticData.childCommentId);
    }
}
