package com.telmero.tenthclass.utils

import android.graphics.Color
import android.widget.Button
import androidx.databinding.BindingAdapter
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.telmero.tenthclass.R

/** While loading, the button shows a spinner and "Loading"; otherwise its [text]. */
@BindingAdapter("loading", "text")
fun setLoading(button: Button, loading: Boolean, text: String) {
    if (loading) {
        button.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    } else {
        button.hideProgress(text)
    }
}
