/*
 * Checks where the splash screen sends the app in three stored states by comparing the class name
 * of the intent that startFromSplash returns: with no stored user it goes to the account screens,
 * with a user but no board and medium it goes to settings, and with both it reaches the main page.
 * The last case also checks that the notification's extras end up in StaticData's static fields.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.activities.PrefSettingAcitivity;
import com.telmero.tenthclass.dataStructures.StaticData;

import org.junit.Test;

public class SplashTest extends AppTestSupport {

    @Test
    public void withoutAStoredUserTheSplashOpensTheAccountScreens() {
        assertEquals(AccountActivity.class.getName(), startFromSplash(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aStoredUserWithoutBoardOrMediumIsSentToSettings() {
        storeUser(RuntimeEnvironment.getApplication(), "3001234567");
        assertEquals(PrefSettingAcitivity.class.getName(), startFromSplash(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aStoredUserWithBoardAndMediumReachesTheMainPageWithTheNotificationExtras() {
        storeUser(RuntimeEnvironment.getApplication(), "3001234567");
        storeBoard(RuntimeEnvironment.getApplication(), "1", "English");
        // As the asserts below check, extra1, extra2 and extra3 land in StaticData.extraUrl,
        // titleDiscussion and childCommentId; the option extra is set but not asserted.
        Intent notification = new Intent().putExtra("option", "discussion2").putExtra("extra1", "https://www.learnhub.example/d/7")
                .putExtra("extra2", "Algebra").putExtra("extra3", "12");
        assertEquals(MainPage_Activity.class.getName(), startFromSplash(notification).getComponent().getClassName());
        assertEquals("https://www.learnhub.example/d/7", StaticData.extraUrl);
        assertEquals("Algebra", StaticData.titleDiscussion);
        assertEquals("12", StaticData.childCommentId);
    }
}
