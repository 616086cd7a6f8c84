/*
 * Base class for recycler holders. It binds ButterKnife fields on the item view at construction,
 * keeps the view's Context for string lookups, and declares onBind for subclasses to fill in from
 * an item.
 */
package com.renlabex.families.android.view.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

  private Context context;

  public BaseRecyclerHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    // Fields are bound once, here, so onBind in subclasses can use them on every rebind.
    ButterKnife.bind(this, itemView);
  }

  public abstract void onBind(T item);

  protected Context getContext() {
    return context;
  }

  protected String getString(@StringRes int resId) {
    return getContext().getString(resId);
  }

  protected String getString(@StringRes int resId, Object... formatArgs) {
    return getContext().getString(resId, formatArgs);
  }

  protected void setText(TextView textView, CharSequence text) {
    // By default, the view is hidden when the text is empty.
    setText(textView, text, true);
  }

  protected void setText(TextView textView, CharSequence text, boolean shouldHideOnEmpty) {
    // Null and empty text both clear the view. With shouldHideOnEmpty, empty text sets the view
    // GONE and non-empty text sets it VISIBLE again, which matters when a holder is reused.
    // Without the flag, visibility is left as it is.
    if (text != null && !"".equals(text.toString())) {
      textView.setText(text);
      if (shouldHideOnEmpty) {
        textView.setVisibility(View.VISIBLE);
      }
    } else {
      textView.setText(null);
      if (shouldHideOnEmpty) {
        textView.setVisibility(View.GONE);
      }
    }
  }
}
