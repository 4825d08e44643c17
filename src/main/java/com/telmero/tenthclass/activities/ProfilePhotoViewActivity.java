/*
 * Hosts FragmentProfilePhotoView in profile_photo_container and passes the launching intent's
 * "image" extra on as the fragment's "image" argument.
 */
package com.telmero.tenthclass.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.fragments.FragmentProfilePhotoView;

/**
 * Shows a member's profile photo ("image") in FragmentProfilePhotoView.
 */
public class ProfilePhotoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_photo_view);
        // On recreation the fragment manager restores the fragment with its arguments, so adding
        // it again would put a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("image", getIntent().getStringExtra("image"));
            FragmentProfilePhotoView photoView = new FragmentProfilePhotoView();
            photoView.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_photo_container, photoView)
                    .commit();
        }
    }
}
