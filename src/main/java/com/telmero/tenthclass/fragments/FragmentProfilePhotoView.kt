/*
 * Shows one image in a zoomable dialog, loaded with Glide from the "image" argument. onCreateView
 * only inflates the layout and finds the ZoomageView. The load waits until onActivityCreated, when
 * that view already exists.
 */
package com.telmero.tenthclass.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telmero.tenthclass.R
import com.jsibbold.zoomage.ZoomageView
import com.rey.material.app.DialogFragment

class FragmentProfilePhotoView : DialogFragment() {


    private lateinit var profilePhoto:ZoomageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_profile_photo_view, container, false)
        profilePhoto = root.findViewById(R.id.profile_user)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments must be set before the dialog is shown. A missing bundle throws here, while a
        // missing key leaves url null.
        val url = arguments!!.getString("image", null)
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.logo)
            .error(R.drawable.noimage)
        // The logo shows while the image loads and noimage shows if the load fails. centerCrop
        // fills the view.
        val glideRequest = Glide.with(this).load(url).apply(options)
        glideRequest.into(profilePhoto)
        isCancelable = true
    }

    override fun dismiss() {
       super.dismiss()
    }
}
