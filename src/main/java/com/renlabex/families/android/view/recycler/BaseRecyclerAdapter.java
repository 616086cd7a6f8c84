/*
 * Binds each position by casting the holder to BaseRecyclerHolder and passing it
 * getItem(position).
 */
package com.renlabex.families.android.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

  public abstract Object getItem(int position);

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
    // Every holder this adapter creates must extend BaseRecyclerHolder, or this cast throws
    // ClassCastException.
    BaseRecyclerHolder holder = (BaseRecyclerHolder) rawHolder;
    Object item = getItem(position);
    holder.onBind(item);
  }
}
