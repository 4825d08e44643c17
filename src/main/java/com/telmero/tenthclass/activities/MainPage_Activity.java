/*
 * Runs the app's main screen: an eight-tab pager with a navigation drawer, toolbar menu, banner ad
 * and an analytics screen hit. onCreate loads the stored user through Repository, copies saved
 * login fields from TinyDB into StaticData, fills the drawer header from the user's profile, then
 * wires the TabLayout and ViewPager to follow each other. onResume and onRestart refresh the
 * header name and picture; onRestart reloads the picture only when StaticData.profileImgChanged is
 * true, then clears that flag. Drawer items open other screens or share the store page, and Logout
 * or Exit first ask for confirmation in a dialog.
 */
package com.telmero.tenthclass.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.tenthclass.AccountActivity;
import com.telmero.tenthclass.AnalyticsApp;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.customPagers.CustomPagerMainPage;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.notification.WakeLocker;
import com.telmero.tenthclass.utils.AdsHandler;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class MainPage_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static reference set to the most recently created instance in onCreate; it keeps pointing
     * there until another instance replaces it.
     */
    public static Activity fa;
    AdView mAdView;
    CustomPagerMainPage customPagerMainPage;
    ViewPager myViewPage;
    TabLayout tabLayout;
    DrawerLayout drawer;
    ImageView navDrawerPic;
    TextView userName, userPhone;
    Toolbar toolbar;
    ActionBar actionBar;
    AsyncTask<Void, Void, Void> mRegisterTask;
    NavigationView navView;
    /**
     * Back-press counter for the exit window: 0 means the next press only warns, above 0 means the
     * next press closes the task; a background thread puts it back to 0 after four seconds.
     */
    int back = 0;
    SharedPreferences preferences;
    Menu menu;
    User user;
    Repository repository;
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onResume() {
        // Also runs right after onCreate on first start. The name and picture are reread from
        // Repository each time rather than taken from the cached user field, so profile edits show
        // when the screen comes back.
        super.onResume();
        if (userName != null) {
            userName.setText(repository.getUser().getProfile().getFullName());
        }
        if (navDrawerPic != null) {
            Glide.with(navDrawerPic.getContext()).load(repository.getUser().getProfile().getProfileImage()).into(navDrawerPic);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        // Stored before anything else in onCreate, so the static handle is set even if later setup
        // throws.
        fa = this;
        repository = new Repository(this);
        // Cached once here; onRestart reads this copy, while onResume asks the repository again.
        user = repository.getUser();
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        ((AdView) findViewById(R.id.ad_view)).loadAd(adRequest);

        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
        // Connected once here and disconnected in onDestroy; logoutGmailAccount signs out only
        // while this client is connected.
        mGoogleApiClient.connect();
        // Copies saved session values into shared static fields for other screens; the city id is
        // stored as an int and turned into its decimal text, e.g. 12 becomes "12".
        StaticData.userEmail = TinyDB.getInstance(this).getString(Constants.userEmail);
        StaticData.idUser = TinyDB.getInstance(this).getString(Constants.idUser);
        StaticData.nameOfUser = TinyDB.getInstance(this).getString(Constants.nameOfUser);
        StaticData.userCity = String.valueOf(TinyDB.getInstance(this).getInt(Constants.cityID));
        //initialize analytics tracker
        final AnalyticsApp application = (AnalyticsApp)getApplication();
        // Sends one "Viewed" event each time onCreate runs.
        Tracker appTracker = application.getDefaultTracker();
        appTracker.setScreenName("MainPage");
        appTracker.send(new HitBuilders.EventBuilder()
                .setCategory("MainPage")
                .setAction("Viewed")
                .build());
        AdsHandler.showBannerAdd((AdView) this.findViewById(R.id.ad_view));
        // get viewpager from layout
        myViewPage = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // toolbar
        toolbar = (Toolbar) findViewById(R.id.activity_mainPageToolbar);
        //Set the Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // setNavigationDrawer is only reached when an action bar exists, and it assigns navView,
        // which is used right after this block.
        if (actionBar != null) {
            actionBar.setTitle("10th");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            actionBar.setHomeButtonEnabled(true);
            setNavigationDrawer();
        }
        // Header index 0 is the first drawer header; its views show the user's picture, name and
        // phone.
        View navHeader = navView.getHeaderView(0);

        navDrawerPic = (ImageView) navHeader.findViewById(R.id.profile_image);
        userName = (TextView) navHeader.findViewById(R.id.profile_name);
        userPhone = (TextView) navHeader.findViewById(R.id.profile_email);

        // Hide name and phone number when they are empty
        if (!"".equals(user.getProfile().getFullName())) {
            userName.setText(user.getProfile().getFullName());
        } else {
            userName.setText("Name");
            userName.setVisibility(View.GONE);
        }
        if (!"".equals(user.getProfile().getPhoneNumber())) {
            userPhone.setText(user.getProfile().getPhoneNumber());
        } else {
            userPhone.setText("0000");
            userPhone.setVisibility(View.GONE);
        }
        // A non-empty image path is left to the Glide load further down; an empty one sets the
        // default member icon as the view's background.
        if (user.getProfile().getProfileImage() != "" && !user.getProfile().getProfileImage().equals("")) {

        } else {
            navDrawerPic.setBackground(getResources().getDrawable(R.drawable.ic_member_default));

        }

        // Tab positions map straight to pager positions through the listeners below, so index 0 is
        // DASHBOARD and index 7 is NEWS.
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("LECTURES"));
        tabLayout.addTab(tabLayout.newTab().setText("MCQS"));
        tabLayout.addTab(tabLayout.newTab().setText("BOOKS"));
        tabLayout.addTab(tabLayout.newTab().setText("Past Papers"));
        tabLayout.addTab(tabLayout.newTab().setText("DATE SHEET"));
        tabLayout.addTab(tabLayout.newTab().setText("RESULTS"));
        tabLayout.addTab(tabLayout.newTab().setText("NEWS"));

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFDFFF40"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        customPagerMainPage = new CustomPagerMainPage(getSupportFragmentManager());
        myViewPage.setAdapter(customPagerMainPage);
        // Setting the limit to the page count keeps every adapter page alive off screen, so
        // switching tabs does not rebuild fragments.
        myViewPage.setOffscreenPageLimit(customPagerMainPage.getCount());

        // Two-way sync: swiping pages moves the tab indicator, and tapping a tab moves the pager.
        myViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewPage.setCurrentItem(0);
        // Glide shows the default member icon while loading and on failure; both listener methods
        // return false, so Glide still sets the result on the view itself.
        if (user.getProfile() != null) {
            String profileImage = user.getProfile().getProfileImage();
            Log.d("checkImage", "checkimage" + profileImage);
            Glide.with(navDrawerPic.getContext())
                    .load(Uri.parse(profileImage))
                    .placeholder(R.drawable.ic_member_default)
                    .error(R.drawable.ic_member_default)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            navDrawerPic.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(navDrawerPic);
            // Made visible at once instead of waiting for the load callback.
            navDrawerPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a shortcut number to a pager position: 1 goes to page 1, 2 to page 8, 3 to page 5 and 4
     * to page 9; any other value leaves the current page unchanged.
     */
    public void goToTab(int pos) {
        if (pos == 1) {
            myViewPage.setCurrentItem(1);
        } else if (pos == 2) {
            myViewPage.setCurrentItem(8);
        } else if (pos == 3) {
            myViewPage.setCurrentItem(5);
        } else if (pos == 4) {
            myViewPage.setCurrentItem(9);
        }
    }

    /**
     * Assigns drawer and navView, which onCreate and onNavigationItemSelected rely on. The toggle
     * links the toolbar's navigation icon to the drawer, and syncState makes that icon match the
     * drawer's current open or closed state.
     */
    private void setNavigationDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // profileImgChanged has three states: null or false only makes the picture visible, while
        // true reloads it through Picasso from the user cached in onCreate and resets the flag so
        // the reload happens once.
        if (StaticData.profileImgChanged != null) {
            if (StaticData.profileImgChanged == true) {
                // The value "-1" skips loading and keeps whatever picture the view already shows.
                if (!user.getProfile().getProfileImage().equals("-1")) {
                    String url = user.getProfile().getProfileImage();
                    // Spaces are percent-encoded before loading, e.g. "my pic.jpg" becomes
                    // "my%20pic.jpg".
                    String urlFinal = url.replaceAll(" ", "%20");
                    Picasso.with(getApplicationContext()).load(urlFinal).into(navDrawerPic, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            navDrawerPic.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            navDrawerPic.setVisibility(View.VISIBLE);
                            // On a failed load the app logo replaces the picture, and the view
                            // stays visible.
                            navDrawerPic.setImageResource(R.drawable.ninth_class_logo_small);
                        }
                    });
                } else {
                    Log.e("Image", "-1");
                    navDrawerPic.setVisibility(View.VISIBLE);
                }
                StaticData.profileImgChanged = false;
            } else {
                Log.e("Image", "StaticData.profileImgChanged");
                navDrawerPic.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e("Image", "StaticData.profileImgChanged null");
            navDrawerPic.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // First press warns and starts the four-second window; a second press before the thread
        // resets the counter closes the app.
        if (back == 0) {
            Toast.makeText(this, "Press Back Again to Exit.", Toast.LENGTH_LONG).show();
            back++;
            // The thread waits on its own monitor for 4000 ms with nothing to notify it, so the
            // wait works as a timer; afterwards it clears the counter from outside the main
            // thread.
            Thread thread = new Thread() {
                public void run() {
                    try {
                        synchronized (this) {
                            wait(4000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    back = 0;

                }
            };
            thread.start();
        } else if (back > 0) {
            // Finishes this activity and every activity below it in the same task.
            finishAffinity();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // get menu reference for later use
        this.menu = menu;
        // The menu is kept in a field for later use; returning true makes it show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both toolbar items start another screen and then call finish, which removes this screen
        // from the back stack.
        if (item.getItemId() == R.id.fav) {
            Intent intent = new Intent(MainPage_Activity.this, PrefSettingAcitivity.class);
            startActivity(intent);
            finish();
        }
        if (item.getItemId() == R.id.enquiry) {
            Intent intent = new Intent(MainPage_Activity.this, InquiryActivity.class);
            startActivity(intent);

            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed, so destruction still goes on to
        // disconnect the Google client.
        try {
            if (mHandleMessageReceiver != null) {
                unregisterReceiver(mHandleMessageReceiver);
            }
        } catch (Exception e) {

        }
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Shows a toast when a message broadcast is received
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The wake lock is held only around showing the toast.
            WakeLocker.acquire(getApplicationContext());
            Toast.makeText(MainPage_Activity.this, "Recieved Message", Toast.LENGTH_LONG).show();
            WakeLocker.release();
        }
    };

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_logout:
                showWarningDialog("Logout", "Are you sure you want to Logout?");

                break;
            case R.id.nav_profile:
                Intent profileActivity = new Intent(this, ProfileActivity.class);
                startActivity(profileActivity);
                break;
            case R.id.nav_jobs:
                startActivity(new Intent(this, Activity_DashboardJobsAdmissions.class));
                break;
            case R.id.settings:
                // Set before launching so the settings screen can tell this drawer entry apart
                // from the toolbar item, which opens the same screen without setting it.
                StaticData.comeFromSetting = true;
                Intent intent = new Intent(MainPage_Activity.this, PrefSettingAcitivity.class);
                startActivity(intent);
                break;
            case R.id.share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "9th");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Visit this app on play store  https://play.google.com/store/apps/details?id=com.telmero.tenthclass");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;
            case R.id.rating:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.telmero.tenthclass"));
                startActivity(i);
                break;
            case R.id.exit:
                showWarningDialog("Exit", "Are you sure you want to exit App?");

                break;
            default:
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void logoutFacebook() {
        // With no current token it returns at once. Otherwise it sends a DELETE to
        // /me/permissions/ to revoke the app's permissions, and clears the local Facebook login
        // only when that request completes.
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                .Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                LoginManager.getInstance().logOut();
            }
        }).executeAsync();
    }

    private void logoutGmailAccount() {
        // Signing out needs a connected client; the reconnect afterwards leaves it connected, so
        // onDestroy's disconnect still has something to close.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    private void showWarningDialog(final String warning, String content) {
        // The dialog title doubles as the action key: "Logout" clears the stored user, signs out
        // of Facebook and Google, waits two seconds, then opens AccountActivity and finishes this
        // screen; any other title closes the whole task. The No button just dismisses.
        new AlertDialog.Builder(this)
                .setTitle(warning)
                .setMessage(content)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (warning.equals("Logout")) {
                                    repository.deleteUserFromPref();

                                    //logout from facebook
                                    logoutFacebook();
                                    //logout with gmail account
                                    logoutGmailAccount();
                                    try {
                                        // Blocks the main thread for two seconds after the
                                        // sign-outs have started, before the account screen opens;
                                        // if interrupted, the interrupt flag is set again and the
                                        // flow continues.
                                        TimeUnit.SECONDS.sleep(2);
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                    }
                                    Intent intent = new Intent(MainPage_Activity.this, AccountActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    finishAffinity();
                                    finish();
                                }
                            }
                        })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
