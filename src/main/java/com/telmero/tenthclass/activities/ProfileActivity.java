/*
 * Lets the signed-in user view and edit their profile: name, mobile number, city and a square
 * profile picture. onCreate fills the fields from the stored user. It reads the cached image URL
 * and city list from TinyDB and preselects the saved city in the spinner. Tapping the picture
 * opens the gallery (request code 1), then the cropper. The cropped result is scaled, written to
 * the cache directory and posted at once by uploadProfileImage. The update button checks the city
 * and phone fields, then updateProfileInfo posts them, stores the returned user and closes the
 * screen. Both requests share the progressBar field.
 */
package com.telmero.tenthclass.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telmero.tenthclass.R;
import com.telmero.tenthclass.data.Repository;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.dataStructures.User;
import com.telmero.tenthclass.dataStructures.posting.Dummy;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Spinner index of the city whose id matches the stored city id; it stays 0 when no entry
     * matches.
     */
    int citySelected;
    User user;
    Repository repository;
    EditText profileEtName;
    EditText profileEtMobile;

    ImageView profileImage;
    /**
     * Cached PNG written by saveAndUploadImage and read by uploadProfileImage, so it must be set
     * before an upload starts.
     */
    File imageFile;
    byte[] bitmapData;
    Button update;
    ProgressDialog progressBar;
    Spinner profileCity;
    Boolean newFileImg;
    LinearLayout editBtn;
    /**
     * City id sent by updateProfileInfo; if no city name matches the selection it keeps its
     * previous value, 0 at first.
     */
    int tempCityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileactivity);
        profileCity=(Spinner)findViewById(R.id.profileCitySpinner);


        repository=new Repository(this);
        user=repository.getUser();
        profileEtName=(EditText)findViewById(R.id.profileEtName);
        profileImage=(ImageView)findViewById(R.id.profileImage);
        update=(Button)findViewById(R.id.profileUpdate);
        profileEtMobile=(EditText)findViewById(R.id.profileEtMobile);
        editBtn=(LinearLayout)findViewById(R.id.profileEditBtnLayout);
        // The image URL comes from TinyDB, not from the user object, and is copied into StaticData
        // for the rest of the app.
        StaticData.userImage= TinyDB.getInstance(this).getString(Constants.userimage);
        if(StaticData.userImage!=null){
            editBtn.setVisibility(View.VISIBLE);
            // Spaces are percent-encoded so Glide can load the URL, e.g. "my pic.png" becomes
            // "my%20pic.png".
            String img=StaticData.userImage.replaceAll(" ","%20");

            Glide.with(getApplicationContext()).load(img).into(profileImage);
        }
        newFileImg=false;
        // Reset here so that only a successful upload made from this screen sets the flag to true.
        StaticData.profileImgChanged=false;

        profileEtName.setText(user.getProfile().getFullName());
        profileEtMobile.setText(user.getProfile().getPhoneNumber());
        citySelected=0;
        List<String> citySpinnerArray = new ArrayList<String>();
        List<String> codeSpinnerArray = new ArrayList<String>();
        // The city list is restored from TinyDB under Constants.cityList, with each entry giving a
        // name and an id.
        StaticData.CityList = TinyDB.getInstance(this).getListObject(Constants.cityList, Dummy.class);

        citySpinnerArray.clear();
        for(int j=0;j<StaticData.CityList.size();j++) {
            Log.d("checkImage","checkcity"+StaticData.CityList.size());
            citySpinnerArray.add(StaticData.CityList.get(j).getName());
            // The stored city id is read on every pass. With ids [3, 7, 9] and a stored id of 7,
            // citySelected ends as 1. With duplicate ids the last match wins.
            int cityId=TinyDB.getInstance(this).getInt(Constants.cityID);
            Log.d("checkImage","checkcity"+cityId);
            Log.d("checkImage","checkcity"+StaticData.CityList.get(j).getId());
            if(cityId==StaticData.CityList.get(j).getId()){
                citySelected=j;
            }
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,citySpinnerArray);
        ArrayAdapter<String> codeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,StaticData.codeList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter's order is the CityList order, so a spinner position is also an index into
        // StaticData.CityList.
        profileCity.setAdapter(cityAdapter);
        profileCity.setSelection(citySelected);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the code onActivityResult checks to send the picked image on
                // to the cropper.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is compared by exact text with the prompt string, so any change to
                // that entry's wording must also be made here.
                if(profileCity.getSelectedItem().toString().equals("Which City you Live In?")) {
                    Toast.makeText(getApplicationContext(), "Please Choose City!",
                            Toast.LENGTH_LONG).show();
                }else if(profileEtMobile.getText().toString().length()<5) {
                    Toast.makeText(getApplicationContext(), "Please Enter Correct Mobile Number!",
                            Toast.LENGTH_LONG).show();
                }
                else {
                    updateProfileInfo();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Second stage: the cropper's result comes back under its own request code, which keeps it
        // apart from the gallery pick below.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                saveAndUploadImage(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // The error object is appended to the message through its toString form.
                Toast.makeText(getApplicationContext(), "Something went wrong " + error, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) { // pick image from galley
            Uri imageUri = data.getData();
            // Fixing a 1:1 aspect ratio ensures that the later 500x500 scaling does not distort
            // the picture.
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .setActivityTitle("Crop Profile Image")
                    .start(this);
        }

    }

    public void saveAndUploadImage(Uri resultUri) {
        try {
            final Bitmap bm = MediaStore.Images.Media
                    .getBitmap(getContentResolver(), resultUri);
            // The preview shows the full-size bitmap at once; only the scaled copy is uploaded.
            profileImage.setImageBitmap(bm);
            // Every picture is resized to 500x500 pixels, whatever its cropped size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, 500, 500, true);
            // The file name is built from the user id, so each new picture replaces the last one
            // in the cache directory. createNewFile just returns false when the file exists, and
            // the stream below truncates it.
            imageFile=new File(getCacheDir(),StaticData.idUser+".png");
            imageFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            bitmapData = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
            newFileImg=true;
            // The upload starts only after the bytes are flushed and the stream is closed, so the
            // posted file is complete.
            uploadProfileImage();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Err: " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void uploadProfileImage() {
        progressBar=new ProgressDialog(ProfileActivity.this);
        progressBar.setMessage("Please wait...");
        // The dialog cannot be cancelled; each callback below dismisses it, so the user is blocked
        // until the request ends.
        progressBar.setCancelable(false);
        progressBar.show();
        // make a request to the server using AsyncHttpClient
        RequestParams params=new RequestParams();
        params.put("MemberID",user.getProfile().getMemberID());
        try {
            params.put("ImageName",imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, an empty string is sent in place of the file under the
            // same parameter name.
            params.put("ImageName","");
        }
        AsyncHttpClient client=new AsyncHttpClient();
        client.post(getApplicationContext(),
                "https://m.studyportal.example/API/Login/LoginUser.asmx/UploadUserImage",params, new TextHttpResponseHandler(){
                    @Override
                    public void onStart() {
                        // called before request is started
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        // The null check guards the shared field, which both upload methods
                        // assign.
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        if (statusCode == 404) {
                            Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(getApplicationContext(), "Something went wrong at server end " +
                                    "  " + error + " " + responseBody, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                        // The server reports a failed save as the JSON string "Error", quotes
                        // included, so the raw body is compared with them in place.
                        if(response.equals("\"Error\"")){
                            Toast.makeText(getApplicationContext(), "Image not Saved!",Toast.LENGTH_SHORT).show();

                        }else{
                            // These flags signal a changed picture to code that reads StaticData;
                            // the new URL itself is not stored here.
                            StaticData.profileImgChanged=true;
                            StaticData.isUpdated=true;

                        }

                    }
                });

    }
    public void updateProfileInfo() {
        progressBar = new ProgressDialog(ProfileActivity.this);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();
        // make a request to the server using AsyncHttpClient
        RequestParams params = new RequestParams();
        // The selected name is mapped back to its id through the first CityList entry with that
        // name.
        for (Dummy ds : StaticData.CityList) {
            if (profileCity.getSelectedItem().toString().equals(ds.getName())) {
                tempCityId=ds.getId();
                break;
            }
        }
        String mobNumber =profileEtMobile.getText().toString();
        // The whole name field is sent as firstName, with lastName always empty.
        params.put("firstName", profileEtName.getText().toString());
        params.put("lastName", "");
        params.put("phone",mobNumber);
        params.put("cityId", tempCityId);
        params.put("MemberID",user.getProfile().getMemberID());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://m.studyportal.example/API/Login/LoginUser.asmx/UpdateUserInfo", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end " +
                            "  " + error + " " + responseBody, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                Gson gson = new Gson();
                // The response body is parsed as a full User. That user replaces the field and is
                // saved through the Repository before the activity finishes.
                user = gson.fromJson(response, User.class);
                repository.saveUser(user);
                Toast.makeText(getApplicationContext(), "Profile Updated!",Toast.LENGTH_LONG).show();
                // Closing here returns the user to the previous screen only after the saved user
                // is in place.
                finish();

            }
        });

    }

}
