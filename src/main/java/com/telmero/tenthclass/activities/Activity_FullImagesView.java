package com.telmero.tenthclass.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.telmero.tenthclass.R;

/**
 * Shows the image of "image" full screen; it can be pinched to zoom.
 */
public class Activity_FullImagesView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_images_view);
        ZoomageView fullImage = findViewById(R.id.fullImage);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(fullImage);
    }
}
