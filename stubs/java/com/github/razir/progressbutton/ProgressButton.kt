// Stand-in for com.github.razir.progressbutton (razir progressbutton 2.x), which is not served:
// a button shows a spinning progress drawable beside a progress text, and hideProgress restores it.
package com.github.razir.progressbutton

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import java.util.WeakHashMap

/**
 * Only the text resource and the colour can be set here, unlike the library's ProgressParams,
 * which also sets the spinner's radius, stroke and gravity.
 */
class ProgressParams {
    @StringRes
    var buttonTextRes: Int? = null
    @ColorInt
    var progressColor: Int? = null
}

private val activeProgress = WeakHashMap<TextView, CircularProgressDrawable>()

/** Stops the progress animations of [button] when the owner is destroyed. */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                activeProgress.remove(button)?.stop()
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

fun TextView.showProgress(params: ProgressParams.() -> Unit = {}) {
    val p = ProgressParams().apply(params)
    val drawable = activeProgress[this] ?: CircularProgressDrawable(context).also { activeProgress[this] = it }
    drawable.setStyle(CircularProgressDrawable.DEFAULT)
    p.progressColor?.let { drawable.setColorSchemeColors(it) }
    val size = (textSize * 1.2f).toInt().coerceAtLeast(1)
    drawable.setBounds(0, 0, size, size)
    drawable.start()
    setCompoundDrawables(drawable, null, null, null)
    p.buttonTextRes?.let { setText(it) }
}

fun TextView.hideProgress(newText: String? = null) {
    activeProgress.remove(this)?.stop()
    val drawables: Array<Drawable?> = compoundDrawables
    setCompoundDrawables(null, drawables[1], drawables[2], drawables[3])
    if (newText != null) text = newText
}
