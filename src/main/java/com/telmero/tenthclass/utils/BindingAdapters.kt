package com.telmero.tenthclass.utils

import android.widget.Button
import androidx.databinding.BindingAdapter
import com.telmero.tenthclass.R

/** While loading, the button shows a spinner and "Loading"; otherwise its [text]. */
@BindingAdapter("loading", "text")
fun setLoading(button: Button, loading: Boolean, text: String) {
    if (loading) {
        Helpers.makeProgressButton(button, R.string.loading)
    } else {
        Helpers.makeProgressButtonHide(button, text)
    }
}
