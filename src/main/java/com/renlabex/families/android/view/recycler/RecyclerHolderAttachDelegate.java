/*
 * The callbacks BaseRecyclerView sends to holders; BaseRecyclerView checks isAttached to skip
 * repeated calls.
 */
package com.renlabex.families.android.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerHolderAttachDelegate {
  void onAttachHolder(RecyclerView recyclerView);
  void onDetachHolder(RecyclerView recyclerView);
  boolean isAttached();
}
