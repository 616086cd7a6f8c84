/*
 * Relays window attach and detach to child holders that implement RecyclerHolderAttachDelegate. A
 * holder hears both when its own child view attaches or detaches and when this whole list does.
 * isAttached is checked before every call, so a holder reached by both paths is notified only once
 * per change.
 */
package com.renlabex.families.android.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;

public abstract class BaseRecyclerView extends RecyclerView {

  public BaseRecyclerView(Context context) {
    super(context);
  }

  public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onChildAttachedToWindow(View child) {
    super.onChildAttachedToWindow(child);
    // Holders that do not implement the delegate are skipped.
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof RecyclerHolderAttachDelegate) {
      RecyclerHolderAttachDelegate delegate = (RecyclerHolderAttachDelegate) holder;
      // This check stops a second onAttachHolder when both this callback and onAttachedToWindow
      // reach the same holder.
      if (!delegate.isAttached()) delegate.onAttachHolder(this);
    }
  }

  @Override
  public void onChildDetachedFromWindow(View child) {
    super.onChildDetachedFromWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof RecyclerHolderAttachDelegate) {
      RecyclerHolderAttachDelegate delegate = (RecyclerHolderAttachDelegate) holder;
      if (delegate.isAttached()) delegate.onDetachHolder(this);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Observable.range(0, n) walks child indexes 0 to n-1 in order, and emits nothing when the
    // list has no children. This reaches holders whose views were already laid out before the list
    // attached.
    Observable.range(0, getChildCount())
        .map(this::getChildAt)
        .map(this::getChildViewHolder)
        .filter(holder -> holder instanceof RecyclerHolderAttachDelegate)
        .cast(RecyclerHolderAttachDelegate.class)
        .filter(holder -> !holder.isAttached())
        .subscribe(holder -> holder.onAttachHolder(this));
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Every holder still marked attached is detached here, after super has run.
    Observable.range(0, getChildCount())
        .map(this::getChildAt)
        .map(this::getChildViewHolder)
        .filter(holder -> holder instanceof RecyclerHolderAttachDelegate)
        .cast(RecyclerHolderAttachDelegate.class)
        .filter(RecyclerHolderAttachDelegate::isAttached)
        .subscribe(holder -> holder.onDetachHolder(this));
  }
}
