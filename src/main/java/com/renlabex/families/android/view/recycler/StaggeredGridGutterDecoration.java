package com.renlabex.families.android.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredGridGutterDecoration extends RecyclerView.ItemDecoration {

  private final int spanCount;
  private final int gutterSize;

  public StaggeredGridGutterDecoration(int spanCount, int gutterSize) {
    this.spanCount = spanCount;
    this.gutterSize = gutterSize;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Halves round down: a gutter of 10 gives 5 per side, and a gutter of 7 gives 3.
    int position = parent.getChildAdapterPosition(view);

    // Set left and right to half the gutter
    outRect.left = gutterSize / 2;
    outRect.right = gutterSize / 2;

    // Set top to the full gutter for every row
    outRect.top = gutterSize;

    // Set bottom to the full gutter for the last row
    boolean isLastRow = position >= parent.getAdapter().getItemCount() - spanCount;
    // With 10 items and 3 spans, positions 7, 8 and 9 get the bottom gutter.
    if (isLastRow) {
      outRect.bottom = gutterSize;
    }
  }

}
