/*
 * Shows an inquiry form prefilled with the stored user's name, email and phone, with spinners for
 * city and education level and text fields for board, passing year and marks. onCreate wires the
 * views, fills the city spinner from the view model and the level spinner from the hard-coded
 * Levels list, then attaches listeners. A submit click checks the checkbox and every required
 * field before calling sendInquiry. sendInquiry maps the chosen spinner labels back to numeric ids
 * by matching titles, then sends them with the profile data as GET query parameters. On success or
 * back navigation the activity opens MainPage_Activity and finishes itself.
 */
package com.telmero.tenthclass.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.City;
import com.telmero.tenthclass.dataStructures.InquireViewModel;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.dataStructures.posting.Dummy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class InquiryActivity extends AppCompatActivity {
    /**
     * Loaded once from the view model; onCreate and sendInquiry both call getProfile() on it
     * without a null check, so a user with a profile is required.
     */
    User user;
    EditText edtpassmarks, edtlastclassyear, edtboard;
    Button bInquiryScrSubmit;
    TextView name, email, contact;
    Spinner spCity, spEdu, spDiv, spAttempts;
    CheckBox cb;
    Toolbar toolbar;
    ActionBar actionBar;
    ProgressDialog progressBar;

    ImageView back;
    /**
     * Id/label pairs for education levels, filled by levelsAndDivisions; read once to build the
     * spinner labels and again in sendInquiry to map a chosen label back to its id.
     */
    ArrayList<Dummy> Levels = new ArrayList<>();

 InquireViewModel mViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inquiry);
        mViewModel = new InquireViewModel(getApplication());
        user = mViewModel.getUser();
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("CSS");
            actionBar.setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        name = findViewById(R.id.etInquiryScrName);
        email = findViewById(R.id.etInquiryScrEmail);
        contact = findViewById(R.id.etInquiryScrContact);
        cb = findViewById(R.id.cbInquiryScrCheck);
        back = findViewById(R.id.back);

        spCity = findViewById(R.id.spCity);
        spEdu = findViewById(R.id.spEdu);

        edtpassmarks = findViewById(R.id.edt_marks_last_class);
        edtlastclassyear = findViewById(R.id.edt_class_passed_year);

        edtboard = findViewById(R.id.edt_board);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Slot 0 is the prompt that the submit check rejects. The loop starts at 1, so the City at
        // index 0 of getCities() is never offered, and getCities() is called again on every pass.
        ArrayList<String> cityNames = new ArrayList<>();
        cityNames.add("Your city of residence?");
        for (int i = 1; i < mViewModel.getCities().size(); i++) {
            cityNames.add(mViewModel.getCities().get(i).getTitle());
        }
        // The first call fills Levels so levelNames below gets seven labels; the entry with id -1
        // is the prompt shown first.
        levelsAndDivisions();

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>
                (this, R.layout.spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(cityAdapter);

        ArrayList<String> levelNames = new ArrayList<>();
        for (Dummy level : Levels) {
            levelNames.add(level.getName());
        }
        // This second call appends seven more entries after levelNames is already built, so the
        // spinner keeps seven items while Levels holds fourteen. Repeated labels carry equal ids,
        // so the lookup in sendInquiry returns the same id.
        levelsAndDivisions();
        ArrayAdapter<String> eduAdapter = new ArrayAdapter<String>
                (this, R.layout.spinner_item, levelNames);
        eduAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEdu.setAdapter(eduAdapter);

        // These views only display profile data; sendInquiry reads the profile again rather than
        // these views, so text changed here is not sent.
        name.setText(user.getProfile().getFullName());
        email.setText(user.getProfile().getEmail());
        String phone = user.getProfile().getPhoneNumber();
        contact.setText(phone);

        bInquiryScrSubmit = (Button) findViewById(R.id.bInquiryScrSubmit);

        // Submission needs cb checked, neither spinner on its prompt and all three text fields
        // non-empty. Text holding only spaces passes, because the fields are compared to ""
        // without trimming.
        bInquiryScrSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cb.isChecked()) {
                    // These prompt strings must match those added to cityNames and levelNames
                    // exactly, or the placeholder passes as a real choice.
                    if (!spCity.getSelectedItem().toString().equals("Your city of residence?") && !spEdu.getSelectedItem().toString().equals("Highest Achieved Level")
                            && !edtboard.getText().toString().equals("") && !edtlastclassyear.getText().toString().equals("") && !edtpassmarks.getText().toString().equals("")) {

                        sendInquiry();

                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill required Data!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Check required to submit Inquiry", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shows a toast as soon as the box is unchecked; checking it shows nothing.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    Toast.makeText(getApplicationContext(), "Check required to submit Inquiry", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The back image goes through onBackPressed, so it also lands on MainPage_Activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Resolves spinner labels to ids, shows a progress dialog and sends the inquiry. Both ids stay
     * 0 when no title matches, and if city titles repeat, the last match wins.
     */
    private void sendInquiry() {
        int cityid = 0, levelid = 0;

        for (City city : mViewModel.getCities()) {
            if (spCity.getSelectedItem().toString().equals(city.getTitle())) {
                cityid = city.getId();
            }
        }
        // Example: selecting "Masters" sets levelid to 7, which is sent below as the string "7".
        // The prompt would give -1, but the click handler stops that case before this method runs.
        for (Dummy level : Levels) {
            if (spEdu.getSelectedItem().toString().equals(level.getName())) {
                levelid = level.getId();
            }
        }
        progressBar = new ProgressDialog(InquiryActivity.this);
        progressBar.setMessage("Please wait...");
        // Not cancelable, so the form stays blocked until onSuccess or onFailure dismisses the
        // dialog.
        progressBar.setCancelable(false);
        progressBar.show();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("CityID", cityid);
        // DivisionID, DateofBirth and Attempts are always sent empty, and CallMe is always "true".
        params.put("DivisionID", "");
        // Contact data comes from the stored profile, not from the form views.
        params.put("MobileNo", user.getProfile().getPhoneNumber());
        params.put("Email", user.getProfile().getEmail());
        params.put("Name", user.getProfile().getFullName());
        params.put("DateofBirth", "");
        params.put("Attempts", "");
        params.put("EducationLevel", levelid+"");
        params.put("CallMe", "true");
        params.put("LastPassedClass",edtlastclassyear.getText().toString());
        params.put("MarksPassed",edtpassmarks.getText().toString());
        params.put("board",edtboard.getText().toString());

        // Waits up to 20000 ms (20 s) for a response; after that the request fails and onFailure
        // runs.
        client.setResponseTimeout(20000);
        client.get("https://www.learningportal.example/loadmore.asmx/SaveCSSInquiry", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // The response body is not read; reaching onSuccess alone counts as a saved
                // inquiry.
                Toast.makeText(getApplicationContext(), "Inquire Successfully Saved!", Toast.LENGTH_SHORT).show();
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                // Finishing after starting the main page keeps back navigation from returning to
                // the submitted form.
                startActivity(new Intent(InquiryActivity.this, MainPage_Activity.class));
                finish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }

                // Any code other than 404 or 500, including the case where no response arrived at
                // all, falls through to the generic connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, is handled as back navigation,
     * which opens the main page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends without clearing, so each call adds seven entries. The ids are what the server
     * receives as EducationLevel. The -1 entry is the prompt, and its label must equal the string
     * the submit check compares against.
     */
    public void levelsAndDivisions() {
        Levels.add(new Dummy(-1, "Highest Achieved Level"));
        Levels.add(new Dummy(5, "Diploma & Certificates"));
        Levels.add(new Dummy(6, "Bachelors"));
        Levels.add(new Dummy(7, "Masters"));
        Levels.add(new Dummy(8, "MPhil"));
        Levels.add(new Dummy(9, "Ph.D"));
        Levels.add(new Dummy(13, "Others"));
    }

    /**
     * super.onBackPressed() finishes this activity, and MainPage_Activity is then started, so
     * leaving the form always shows the main page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainPage = new Intent(InquiryActivity.this, MainPage_Activity.class);
        startActivity(mainPage);
        finish();

    }

}
