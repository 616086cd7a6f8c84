/*
 * Binds a stream of optional text to a TextView, showing the view when the text is non-empty and
 * applying visibilityOnEmpty otherwise.
 */
package com.renlabex.families.android.utility.extension.rx

import android.view.View
import android.widget.TextView
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

fun <T> Observable<Optional<out T>>.bindText(
  textView: TextView,
  visibilityOnEmpty: Int = View.GONE
) : Disposable where T : CharSequence? =
  this.subscribe {
    // Null and empty text both count as empty; the text is still assigned below, so the view is
    // cleared.
    textView.visibility = if (it.unwrap().isNullOrEmpty()) {
      visibilityOnEmpty
    } else {
      View.VISIBLE
    }

    textView.text = it.unwrap()
  }
