/*
 * Recycler holder that only inflates the common_indeterminate layout; it has no views to bind and
 * no data to show.
 */
package com.renlabex.families.android.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public final class CommonIndeterminateViewHolder extends BaseRecyclerHolder {
  public static CommonIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new CommonIndeterminateViewHolder(
        inflater.inflate(R.layout.common_indeterminate, parent, false));
  }

  private CommonIndeterminateViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * The bound item is ignored, so any value, null included, can be passed.
   */
  @Override public void onBind(Object empty) {
    // Intentionally empty.
  }
}
