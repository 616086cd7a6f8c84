/*
 * A list view that accepts only an RxRecyclerAdapter and keeps it subscribed while the view is in
 * the window. Its own attach and detach call the adapter's onRecyclerAttachedToWindow and
 * onRecyclerDetachedFromWindow.
 */
package com.renlabex.families.android.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class RxRecyclerView extends BaseRecyclerView {

  /**
   * This holds the same adapter passed to super, typed for the attach calls.
   */
  private RxRecyclerAdapter adapter;

  public RxRecyclerView(Context context) {
    super(context);
  }

  public RxRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (adapter != null) {
      adapter.onRecyclerAttachedToWindow(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (adapter != null) {
      adapter.onRecyclerDetachedFromWindow(this);
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // null is rejected too, since instanceof is false for null.
    if (!(adapter instanceof RxRecyclerAdapter)) {
      throw new IllegalArgumentException("RxRecylerView accepts only RxRecylerAdapters");
    }
    super.setAdapter(adapter);
    // When adapters are swapped while attached, the old one is detached before the new one
    // attaches, so only one is subscribed at a time. Setting the same adapter again makes it
    // unsubscribe and then resubscribe.
    if (isAttachedToWindow() && this.adapter != null) {
      this.adapter.onRecyclerDetachedFromWindow(this);
    }
    this.adapter = (RxRecyclerAdapter) adapter;
    // If the view is not yet attached, onAttachedToWindow subscribes the adapter later.
    if (isAttachedToWindow()) {
      this.adapter.onRecyclerAttachedToWindow(this);
    }
  }

}
