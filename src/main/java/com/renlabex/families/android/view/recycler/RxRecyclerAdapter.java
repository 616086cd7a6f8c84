/*
 * An adapter that turns list attach and detach into onSubscribe and onUnsubscribe.
 */
package com.renlabex.families.android.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RxRecyclerAdapter extends BaseRecyclerAdapter {

  /**
   * This flag starts true, so the first attach always calls onSubscribe.
   */
  private boolean unsubscribed = true;

  public boolean isUnsubscribed() {
    return unsubscribed;
  }

  public abstract void onSubscribe();
  public abstract void onUnsubscribe();

  public void onRecyclerAttachedToWindow(RecyclerView recyclerView) {
    // The flag makes repeated attach or detach calls a no-op, so onSubscribe and onUnsubscribe
    // strictly alternate, beginning with onSubscribe.
    if (unsubscribed) {
      unsubscribed = false;
      onSubscribe();
    }
  }

  public void onRecyclerDetachedFromWindow(RecyclerView recyclerView) {
    if (!unsubscribed) {
      unsubscribed = true;
      onUnsubscribe();
    }
  }

  public boolean isAttached() {
    return !unsubscribed;
  }
}
