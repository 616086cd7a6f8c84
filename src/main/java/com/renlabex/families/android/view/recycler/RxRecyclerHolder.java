/*
 * A holder-side counterpart to RxRecyclerAdapter: BaseRecyclerView's attach and detach calls
 * become onSubscribe and onUnsubscribe.
 */
package com.renlabex.families.android.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RxRecyclerHolder<T> extends BaseRecyclerHolder<T> implements RecyclerHolderAttachDelegate {

  /**
   * This flag starts true, so the first onAttachHolder always calls onSubscribe. Repeats are
   * ignored, and isAttached is simply the inverse of the flag.
   */
  private boolean unsubscribed = true;

  public RxRecyclerHolder(View itemView) {
    super(itemView);
  }

  public boolean isUnsubscribed() {
    return unsubscribed;
  }

  public abstract void onSubscribe();
  public abstract void onUnsubscribe();

  @Override
  public void onAttachHolder(RecyclerView recyclerView) {
    if (unsubscribed) {
      unsubscribed = false;
      onSubscribe();
    }
  }

  @Override
  public void onDetachHolder(RecyclerView recyclerView) {
    if (!unsubscribed) {
      unsubscribed = true;
      onUnsubscribe();
    }
  }

  @Override
  public boolean isAttached() {
    return !unsubscribed;
  }
}
