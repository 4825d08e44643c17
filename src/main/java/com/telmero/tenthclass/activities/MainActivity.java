/*
 * Splash screen that starts the app. It initializes mobile ads, copies notification extras from
 * the launching intent into StaticData, and logs the app's signing certificate digests. After a
 * two-second pause it chooses the next screen, using the stored user from Repository and the saved
 * board and medium preferences in TinyDB. Each branch starts one activity and finishes this one.
 */
package com.telmero.tenthclass.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.telmero.tenthclass.AccountActivity;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the splash thread reads getUser from it.
     */
    Repository repository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        repository = new Repository(this);

            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

            // A null value is replaced with "" below, so later readers of
            // StaticData.notificationOption get a non-null string.
            StaticData.notificationOption = getIntent().getStringExtra("option");
            try {
                PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(),
                        PackageManager.GET_SIGNATURES);
                // Logs a Base64 SHA digest of each signing certificate.
                for (Signature signature : info.signatures) {
                    // The name "SHA" selects SHA-1. Each certificate's digest is logged in Base64,
                    // where DEFAULT adds a trailing newline.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.i("ALEX MORGAN", "printHashKey() Hash Key: " +
                            new String(Base64.encode(md.digest(), Base64.DEFAULT)
                            ));
                }
            } catch (NoSuchAlgorithmException e) {
                Log.e("dd", "printHashKey()", e);
            } catch (Exception e) {
                Log.e("gg", "printHashKey()", e);
            }

            if (StaticData.notificationOption != null) {
                if (!StaticData.notificationOption.equals("")) {
                    // Only "discussion1" and "discussion2" copy extras, and "discussion2" also
                    // copies extra3 as the child comment id. Any other value leaves these
                    // StaticData fields as they were.
                    if (StaticData.notificationOption.equals("discussion1")) {
                        StaticData.extraUrl = getIntent().getStringExtra("extra1");
                        StaticData.titleDiscussion = getIntent().getStringExtra("extra2");
                    }
                    if (StaticData.notificationOption.equals("discussion2")) {
                        StaticData.extraUrl = getIntent().getStringExtra("extra1");
                        StaticData.titleDiscussion = getIntent().getStringExtra("extra2");
                        StaticData.childCommentId = getIntent().getStringExtra("extra3");
                    }
                }
            } else StaticData.notificationOption = "";

            // Splash delay, then route to login, preference setup or the main page
            new Thread() {
                // Sleeping on a background thread keeps the UI responsive during the 2000 ms
                // pause.
                public void run() {

                    try {
                        sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Placed in finally so routing still happens if the sleep is interrupted.
                        // The work is posted to the UI thread because it starts activities.
                        runOnUiThread(() -> {
                                User mLoginData = repository.getUser();
                                if (mLoginData != null) {
                                    // A null boardId or medium sends the user to preference setup;
                                    // with both present the main page opens.
                                    String boardId = TinyDB.getInstance(MainActivity.this).getString(Constants.boardId);
                                    String medium = TinyDB.getInstance(MainActivity.this).getString(Constants.mediam);
                                    if (boardId == null || medium == null) {
                                        Intent prefAcitivity = new Intent(MainActivity.this, PrefSettingAcitivity.class);
                                        startActivity(prefAcitivity);
                                        finish();
                                    } else {
                                        Intent homeActivity = new Intent(MainActivity.this, MainPage_Activity.class);
                                        startActivity(homeActivity);
                                        finish();
                                    }
                                } else {
                                    // With no stored user, the account screen opens instead.
                                    Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            finish();
                        });
                    }
                }
            }.start();
        }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
