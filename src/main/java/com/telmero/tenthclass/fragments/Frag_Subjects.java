/*
 * Shows eight image views from frag_study_class and turns a tap on any of them into a launch of
 * ChapterActivity. Each view's listener writes one fixed subject code and title into the shared
 * Subject and Title fields. It then copies both into the Intent as string extras under the keys
 * "Title" and "Subject", so the receiving screen gets only strings.
 */
package com.telmero.tenthclass.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.activities.ChapterActivity;

public class Frag_Subjects extends Fragment {
    /**
     * Looked up once in onCreateView; each view is paired with one fixed subject code and title in
     * its listener below.
     */
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,imageView7,imageView8;
    /**
     * Subject and Title are overwritten by whichever view was tapped last and read straight away
     * in the same onClick, so they carry values only within one click, never between clicks.
     */
    int Subject;
    String Title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_study_class, container, false);
        // findViewById returns null when the id is not in the layout, and the setOnClickListener
        // call on that view would then throw.
        imageView1 = (ImageView) rootView.findViewById(R.id.myImageView);

        imageView2 = (ImageView) rootView.findViewById(R.id.myImageView2);
        imageView3 = (ImageView) rootView.findViewById(R.id.myImageView3);
        imageView4 = (ImageView) rootView.findViewById(R.id.myImageView4);
        imageView5 = (ImageView) rootView.findViewById(R.id.myImageView5);
        imageView6 = (ImageView) rootView.findViewById(R.id.myImageView6);
        imageView7 = (ImageView) rootView.findViewById(R.id.myImageView7);
        imageView8 = (ImageView) rootView.findViewById(R.id.myImageView8);

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 61;
                Title = "Physics";
                intent.putExtra("Title", Title);
                // Subject+"" turns the int into text, so 61 is sent as the string "61"; the
                // receiver has to read it with getStringExtra, not getIntExtra.
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }

        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 62;
                Title = "Mathematics";
                // The extras are put in the other order here, which changes nothing because an
                // Intent stores extras by key.
                intent.putExtra("Subject", Subject+"");
                intent.putExtra("Title", Title);
                startActivity(intent);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 63;
                Title = "Biology";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }
        });
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 64;
                Title = "Computer Science";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 65;
                Title = "Chemistry";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }
        });

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 66;
                Title = "English";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }

        });

        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                // Codes are not consecutive: the first six views send 61 to 66, this one sends 88
                // and the last sends 85.
                Subject = 88;
                Title = "Islamiyat";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }

        });

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChapterActivity.class);
                Subject = 85;
                Title = "Punjab Board Grammer";
                intent.putExtra("Title", Title);
                intent.putExtra("Subject", Subject+"");
                startActivity(intent);
            }

        });
        // The listeners stay bound to this view for as long as the fragment keeps it.
        return rootView;
    }
}
