/*
 * Drives the account screens of AccountActivity under Robolectric: phone login and sign-up with
 * verification codes, Gmail and Facebook login through their result screens, the older sign-up
 * form, password recovery, the login binding and the repository login. Requests go to StubServer,
 * whose AccountRoutes expose the codes and profiles it holds; a test can replace a route with
 * StubServer.on. Server answers arrive asynchronously, so checks wait through waitUntil until a
 * destination, toast or started screen appears. Each test opens its own AccountActivity.
 */
package com.telmero.tenthclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.AccountChooserActivity;
import com.telmero.stub.AccountRoutes;
import com.telmero.stub.Reply;
import com.telmero.stub.Req;
import com.telmero.stub.StubServer;
import com.telmero.tenthclass.KotlinClasses.RequestState;
import com.telmero.tenthclass.account.login.LoginViewModel;
import com.telmero.tenthclass.activities.MainPage_Activity;
import com.telmero.tenthclass.api.RetrofitLiveData;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.data.TenthClassRepository;
import com.telmero.tenthclass.dataStructures.Profile;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.databinding.FragmentLoginBinding;
import com.telmero.tenthclass.utils.AppConstants;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import br.com.ilhasoft.support.validation.Validator;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The account screens of AccountActivity against the backend stand-in. */
public class AccountTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so its first fragment is on
     * screen.
     */
    private static AccountActivity open() {
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    /**
     * The controller of the nav_host_account fragment tells which account screen is current.
     */
    private static NavController nav(AccountActivity a) {
        return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_account)).getNavController();
    }

    /**
     * Navigation after a server answer is asynchronous, so this polls rather than checking once.
     */
    private static void at(AccountActivity a, int destination) {
        waitUntil(() -> nav(a).getCurrentDestination().getId() == destination);
    }

    /**
     * The text is set directly, with no key events, which is enough for the validators that read
     * the field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * idle runs the work the click posted to the main looper before the next check.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null when the field shows no error.
     */
    private static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * Only the latest toast is compared, so an earlier toast with other text does not satisfy the
     * wait.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the code list and picks the code, as a person taps an entry. */
    private static void pickCode(Activity a, String code) {
        // The country code is chosen from this dropdown, not typed.
        AutoCompleteTextView spCode = a.findViewById(R.id.sp_code);
        spCode.showDropDown();
        idle();
        // The popup list is reached through the private field mPopup, because AutoCompleteTextView
        // offers no getter for it.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(spCode, "mPopup")).getListView();
        // The row position comes from AppConstants' code list, so the dropdown is assumed to show
        // codes in that order; an absent code gives -1.
        int pos = AppConstants.INSTANCE.getPhoneNumbersList().indexOf(code);
        // The item is clicked with a real row view, so the selection listener runs as it would
        // after a tap.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** The screen the activity started last (after waiting for it). */
    private static String started(Activity a) {
        // peek leaves the entry in place; the get that follows then consumes it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static Profile storedProfile(Activity a) {
        // Null when no user has been saved yet, for example after a rejected code.
        User user = Repository.getInstance(a).getUser();
        return user == null ? null : user.getProfile();
    }

    /** Phone login of a number the server knows, up to the verification screen. */
    private static AccountActivity loginToVerification(String number) {
        AccountActivity a = open();
        // With +92 chosen, the number is sent as +92 followed by the digits, e.g. "+923331234567".
        pickCode(a, "+92");
        type(a, R.id.phone, number);
        click(a, R.id.btn_login_new);
        at(a, R.id.verificationNewFragment);
        return a;
    }

    /** Finishes a stand-in login screen started for a result and hands its result back to the app. */
    private static void finishForResult(AccountActivity a, Class<? extends Activity> screen, String button, String... fields) {
        // The login button starts its provider screen for a result, so its intent is taken from
        // that queue.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // The provider screen is built from the same intent the app sent.
        Activity login = Robolectric.buildActivity(screen, request).setup().get();
        View root = login.getWindow().getDecorView();
        // fields holds tag and value pairs, so it needs an even length; an odd one overruns the
        // array.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) root.findViewWithTag(fields[i])).setText(fields[i + 1]);
        }
        root.findViewWithTag(button).performClick();
        // A login screen that did not finish would never return a result, so the test stops here.
        assertTrue(login.isFinishing());
        // The provider screen is also recorded as an ordinary start. Consuming it here lets later
        // peeks see only screens the app starts afterwards.
        shadowOf(a).getNextStartedActivity();
        // Delivers the provider's result code and data to the app as its activity result.
        shadowOf(a).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
    }

    /**
     * Checks the login rules in order: no code, then an empty phone, then an unknown number, each
     * keeping the user on the login screen, before a known number succeeds.
     */
    @Test
    public void phoneLoginOfAKnownNumberGoesToVerification() {
        AccountActivity a = open();
        // Nothing is filled yet, so the missing code is reported first, as a toast.
        click(a, R.id.btn_login_new);
        toast("Select code");
        pickCode(a, "+92");
        click(a, R.id.btn_login_new);
        assertEquals("Field is required", error(a, R.id.phone).toString());
        type(a, R.id.phone, "3339999999");
        click(a, R.id.btn_login_new);
        toast("User not exist");
        // An unknown number only shows a toast; the login screen stays current.
        assertEquals(R.id.loginNewFragment, nav(a).getCurrentDestination().getId());

        type(a, R.id.phone, "3331234567");
        click(a, R.id.btn_login_new);
        at(a, R.id.verificationNewFragment);
        assertEquals("Sussessfully logged in", ((TextView) a.findViewById(R.id.txt_response_message)).getText().toString());
        assertEquals("+923331234567", ((TextView) a.findViewById(R.id.txt_mob_number)).getText().toString());
        // A code held for the full number shows that the server issued a verification code.
        assertNotNull(AccountRoutes.codeFor("+923331234567"));
    }

    /**
     * A wrong code is rejected without saving anything, and then the issued code logs in member 2
     * and hands over to the main page.
     */
    @Test
    public void theIssuedCodeVerifiesTheUserAndOpensTheMainPage() {
        AccountActivity a = loginToVerification("3331234567");
        int issued = AccountRoutes.codeFor("+923331234567");
        // Yields a code different from the issued one that stays within 9999: 4321 gives 4322, and
        // 9999 gives 1000.
        type(a, R.id.edt_code, String.valueOf(issued == 9999 ? 1000 : issued + 1));
        click(a, R.id.btn_verify);
        toast("Invalid verification code");
        // After a rejected code, no screen has been started and no profile has been stored.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertNull(storedProfile(a));

        type(a, R.id.edt_code, String.valueOf(issued));
        click(a, R.id.btn_verify);
        assertEquals(MainPage_Activity.class.getName(), started(a));
        // Member 2 is the id the server assigns to this number.
        assertEquals(2, storedProfile(a).getMemberID());
        // The member id is also kept as a string in TinyDB, for the screens that read it there.
        assertEquals("2", TinyDB.getInstance(a).getString(Constants.idUser));
        // The account screen closes once the main page is started.
        assertTrue(a.isFinishing());
    }

    /**
     * The sign-up checks go full name, code, phone, then whether the number already exists, before
     * a new number reaches verification.
     */
    @Test
    public void phoneSignUpCreatesTheUserAndGoesToVerification() {
        AccountActivity a = open();
        click(a, R.id.txt_sign_up);
        at(a, R.id.signupNewFragment);
        click(a, R.id.btn_signup_new);
        assertEquals("Field is required", error(a, R.id.full_name).toString());
        type(a, R.id.full_name, "Hina Akram");
        click(a, R.id.btn_signup_new);
        toast("Select code");
        pickCode(a, "+92");
        click(a, R.id.btn_signup_new);
        assertEquals("Field is required", error(a, R.id.phone).toString());
        type(a, R.id.phone, "3331234567");
        click(a, R.id.btn_signup_new);
        // A number the server already knows is refused with a toast.
        toast("User already exist");

        type(a, R.id.phone, "3335550101");
        click(a, R.id.btn_signup_new);
        at(a, R.id.verificationNewFragment);
        // The verification screen shows the server's message for a new registration.
        assertEquals("Registered successfully", ((TextView) a.findViewById(R.id.txt_response_message)).getText().toString());
        assertNotNull(AccountRoutes.codeFor("+923335550101"));
    }

    @Test
    public void phoneSignUpSendsTheDeviceTokenAndTakesAnAnswerWhoseMessageIsNoNumber() {
        List<Req> asked = new ArrayList<>();
        // This route replaces the default sign-up answer and records each request for the later
        // check.
        StubServer.on("/api/Account/SignupNew", req -> {
            asked.add(req);
            // The answer's message is plain text rather than a number, and the flow still has to
            // reach verification.
            return Reply.json("{\"message\":\"Code sent\",\"profile\":{\"phoneNumber\":\"+923335550101\"}}");
        });
        AccountActivity a = open();
        // commit writes synchronously, so the token is stored before the sign-up request reads it.
        Repository.getInstance(a).getPrefs().edit().putString("device_token", "token-of-this-device").commit();
        click(a, R.id.txt_sign_up);
        at(a, R.id.signupNewFragment);
        type(a, R.id.full_name, "Hina Akram");
        pickCode(a, "+92");
        type(a, R.id.phone, "3335550101");
        click(a, R.id.btn_signup_new);
        at(a, R.id.verificationNewFragment);
        // The device token stored above must be sent with the first sign-up request.
        assertEquals("token-of-this-device", asked.get(0).param("DeviceToken"));
    }

    /**
     * Both the phone login and the Gmail login must give their buttons back when the server cannot
     * be reached.
     */
    @Test
    public void loginsThatCannotReachTheServerGiveTheirButtonsBack() {
        StubServer.on("/api/Account/LoginNew", req -> null);   // the connection drops
        StubServer.on("/api/Account/SocialLogin", req -> null);
        AccountActivity a = open();
        pickCode(a, "+92");
        type(a, R.id.phone, "3331234567");
        click(a, R.id.btn_login_new);
        // After the failed request, the button loses its spinner and shows "LOGIN" again.
        waitUntil(() -> "LOGIN".equals(textOf(a, R.id.btn_login_new)));

        click(a, R.id.btn_gmail_login);
        finishForResult(a, AccountChooserActivity.class, "sign_in", "given_name", "Ali", "email", "ali@example.com");
        // A failed request shows "Something went wrong" with a capital S; a cancel shows the
        // lower-case text.
        toast("Something went wrong");
        waitUntil(() -> "Continue with Gmail".equals(textOf(a, R.id.btn_gmail_login)));
        // Nothing is started and the login screen stays current after a failed request.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(R.id.loginNewFragment, nav(a).getCurrentDestination().getId());
    }

    /**
     * Checks that a cancelled Facebook login only shows a toast, and that a completed one creates
     * the user on the server and opens the main page.
     */
    @Test
    public void facebookLoginCreatesTheUserAndOpensTheMainPage() {
        AccountActivity a = open();
        click(a, R.id.fb_login);
        // Cancelling fills no fields and shows "Request Canceled".
        finishForResult(a, FacebookActivity.class, "cancel");
        toast("Request Canceled");
        assertNull(shadowOf(a).peekNextStartedActivity());

        click(a, R.id.fb_login);
        finishForResult(a, FacebookActivity.class, "login",
                "first_name", "Hamza", "last_name", "Iqbal", "email", "hamza.fb@mail.example");
        assertEquals(MainPage_Activity.class.getName(), started(a));
        Profile saved = storedProfile(a);
        assertEquals("hamza.fb@mail.example", saved.getEmail());
        // The full name is the first and last name joined with one space.
        assertEquals("Hamza Iqbal", saved.getFullName());
        // The server holds the new member under the same id, with the same full name.
        assertEquals("Hamza Iqbal", AccountRoutes.profileByMemberId(saved.getMemberID()).get("fullName"));
        // The values that the main page, posting and the profile screen read for the signed-in member.
        assertEquals(String.valueOf(saved.getMemberID()), TinyDB.getInstance(a).getString(Constants.idUser));
        // The signed-in member's email is also stored in TinyDB.
        assertEquals("hamza.fb@mail.example", TinyDB.getInstance(a).getString(Constants.userEmail));
    }

    /**
     * An email the server already knows maps to member 1 instead of creating a new member.
     */
    @Test
    public void gmailLoginFindsTheUserAndOpensTheMainPage() {
        AccountActivity a = open();
        click(a, R.id.btn_gmail_login);
        finishForResult(a, AccountChooserActivity.class, "sign_in",
                "given_name", "Ali", "family_name", "Raza", "email", "ali@example.com");
        assertEquals(MainPage_Activity.class.getName(), started(a));
        Profile saved = storedProfile(a);
        assertEquals(1, saved.getMemberID());
        assertEquals("ali@example.com", saved.getEmail());
    }

    /**
     * Checks that a cancelled Gmail login restores the button, and that an account without a photo
     * is stored with the server's default image.
     */
    @Test
    public void gmailCancelGivesTheButtonBackAndAnAccountWithoutPhotoGetsTheDefaultImage() {
        AccountActivity a = open();
        click(a, R.id.btn_gmail_login);
        finishForResult(a, AccountChooserActivity.class, "cancel");
        toast("something went wrong");
        waitUntil(() -> "Continue with Gmail".equals(textOf(a, R.id.btn_gmail_login)));

        click(a, R.id.btn_gmail_login);
        // No photo is supplied for this account, so the stored image must be the default one.
        finishForResult(a, AccountChooserActivity.class, "sign_in", "given_name", "Sana", "email", "sana@example.com");
        assertEquals(MainPage_Activity.class.getName(), started(a));
        assertEquals("https://images.example/profilepic/default.png", storedProfile(a).getProfileImage());
    }

    /**
     * Checks that the older sign-up form rejects a bad email and then mismatched passwords before
     * it creates the account.
     */
    @Test
    public void oldSignUpChecksTheFieldsAndCreatesTheAccount() {
        AccountActivity a = open();
        nav(a).navigate(R.id.signUpFragment);
        at(a, R.id.signUpFragment);
        Spinner city = a.findViewById(R.id.sp_city);
        assertEquals("Select A City", city.getItemAtPosition(0).toString());
        // The city list has a prompt row at position 0 and 16 rows in all.
        assertEquals(16, city.getCount());
        type(a, R.id.full_name, "Usman Tariq");
        type(a, R.id.email, "usman.mail.example");
        type(a, R.id.password, "pw123456");
        type(a, R.id.confirm_password, "pw654321");
        type(a, R.id.phone_code, "+92");
        type(a, R.id.phone, "3217654321");
        // Position 2 is stored as city id 2, as the final check shows.
        city.setSelection(2);
        click(a, R.id.signUp);
        assertEquals("Invalid email", error(a, R.id.email).toString());
        // While the email is invalid, the mismatched passwords get no error yet.
        assertNull(error(a, R.id.confirm_password));

        type(a, R.id.email, "usman@mail.example");
        click(a, R.id.signUp);
        assertEquals("Passwords must match", error(a, R.id.confirm_password).toString());

        type(a, R.id.confirm_password, "pw123456");
        click(a, R.id.signUp);
        assertEquals(MainPage_Activity.class.getName(), started(a));
        // started already waited for the main page, so the toast can be read without waiting.
        assertEquals("Account Created Succesfully", ShadowToast.getTextOfLatestToast());
        Profile saved = storedProfile(a);
        assertEquals("usman@mail.example", saved.getEmail());
        // The stored number joins the typed code and the typed phone.
        assertEquals("+923217654321", saved.getPhoneNumber());
        assertEquals(2, saved.getCityId());
    }

    /**
     * Checks that an invalid email is refused without a toast, and that a valid one shows the
     * reset note and returns to the login screen.
     */
    @Test
    public void passwordRecoveryShowsTheNoteAndReturnsToLogin() {
        AccountActivity a = open();
        nav(a).navigate(R.id.recoverPasswordFragment);
        at(a, R.id.recoverPasswordFragment);
        type(a, R.id.email, "not-an-email");
        click(a, R.id.btn_recover_password);
        assertEquals("Invalid email", error(a, R.id.email).toString());
        // An invalid email stops the request, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(a, R.id.email, "ali@example.com");
        click(a, R.id.btn_recover_password);
        toast("Password reset instructions have been sent to ali@example.com");
        // After the note, the flow returns to the phone login screen.
        at(a, R.id.loginNewFragment);
    }

    /**
     * Checks that the login binding shows the loading state, forwards clicks in order and attaches
     * the validation rules.
     */
    @Test
    public void loginBindingShowsLoadingForwardsClicksAndAttachesRules() {
        AccountActivity a = open();
        FragmentLoginBinding b = FragmentLoginBinding.inflate(a.getLayoutInflater(), a.findViewById(android.R.id.content), true);
        // Without a lifecycle owner the binding would not follow the view model's state changes.
        b.setLifecycleOwner(a);
        LoginViewModel vm = KoinJavaComponent.get(LoginViewModel.class);
        b.setViewModel(vm);
        List<Integer> clicked = new ArrayList<>();
        b.setOnViewClick(v -> clicked.add(v.getId()));
        b.executePendingBindings();
        assertEquals("LOGIN", b.btnLogin.getText().toString());

        // LOADING puts "Loading" on both the login button and the Facebook button.
        vm.setSate(RequestState.LOADING);
        waitUntil(() -> "Loading".equals(b.btnLogin.getText().toString()) && "Loading".equals(b.fbLogin.getText().toString()));
        vm.setSate(RequestState.DONE);
        waitUntil(() -> "LOGIN".equals(b.btnLogin.getText().toString()));

        b.forgotPassword.performClick();
        b.btnLogin.performClick();
        b.txtSignUp.performClick();
        // Each click reaches the one handler, in the order the views were clicked.
        assertEquals(Arrays.asList(R.id.forgot_password, R.id.btn_login, R.id.txt_sign_up), clicked);

        b.email.setText("ali@");
        // "ali@" breaks the email rule, and the empty password also gets an error.
        assertFalse(new Validator(b).validate());
        assertEquals("Invalid email", b.email.getError().toString());
        assertNotNull(b.password.getError());
        b.email.setText("ali@example.com");
        b.password.setText("ali12345");
        assertTrue(new Validator(b).validate());
    }

    /**
     * Checks that a login with the right password returns member 1 and a wrong one returns the
     * server's message.
     */
    @Test
    public void repositoryLoginAnswersTheUserOfTheServer() {
        open();
        TenthClassRepository repository = KoinJavaComponent.get(TenthClassRepository.class);
        RetrofitLiveData<User> known = repository.login("ali@example.com", "ali12345", "");
        RetrofitLiveData<User> wrong = repository.login("ali@example.com", "nope", "");
        // Each result gets an observer, so both stay active while the test waits for their values.
        known.observeForever(r -> { });
        wrong.observeForever(r -> { });
        waitUntil(() -> known.getValue() != null && wrong.getValue() != null);
        assertEquals(1, known.getValue().getBody().getProfile().getMemberID());
        assertEquals("Ali Raza", known.getValue().getBody().getProfile().getFullName());
        // A wrong password still returns a body, carrying the server's message instead of a
        // profile.
        assertEquals("Invalid Email or Password", wrong.getValue().getBody().getMessage());
    }
}
