/*
 * An adapter backed by a Cursor. The item count is the cursor's row count, getItem moves the
 * cursor to the requested row and returns the cursor itself, and item ids come from its _id
 * column. A NotifyingDataSetObserver registered on the current cursor turns cursor changes into
 * notifyDataSetChanged. swapCursor replaces the cursor and returns the old one, while changeCursor
 * does the same and closes the old one.
 */
package com.renlabex.families.android.view.recycler;

import android.database.Cursor;
import android.database.DataSetObserver;

public abstract class CursorRecyclerAdapter extends BaseRecyclerAdapter {

  private Cursor cursor;
  private DataSetObserver dataSetObserver;

  private int idColumnIndex;

  private boolean reversed = false;

  public CursorRecyclerAdapter(Cursor cursor) {
    this.cursor = cursor;
    // getColumnIndex returns -1 when there is no _id column, whereas swapCursor uses
    // getColumnIndexOrThrow and throws instead.
    this.idColumnIndex = cursor != null ? cursor.getColumnIndex("_id") : -1;
    this.dataSetObserver = new NotifyingDataSetObserver();

    if (cursor != null) {
      cursor.registerDataSetObserver(dataSetObserver);
    }
  }

  public Cursor getCursor() {
    return cursor;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
    // Every position maps to a different row after flipping, so the whole list is refreshed.
    notifyDataSetChanged();
  }

  public boolean isReversed() {
    return reversed;
  }

  @Override public int getItemCount() {
    if (cursor != null) {
      return cursor.getCount();
    } else {
      return 0;
    }
  }

  @Override public Cursor getItem(int position) {
    if (cursor != null) {
      // With reversed set, positions count from the end: for 5 rows, position 0 reads row 4 and
      // position 4 reads row 0. The same cursor object is returned each time, so its values must
      // be read before the next getItem call.
      cursor.moveToPosition(isReversed() ? (cursor.getCount() - 1) - position : position);
    }

    return cursor;
  }

  @Override
  public long getItemId(int position) {
    Cursor item = getItem(position);
    if (item != null) {
      // This reads _id from the row that getItem just moved to.
      return item.getLong(idColumnIndex);
    } else {
      return 0;
    }
  }

  /**
   * The adapter takes ownership of the old cursor and closes it.
   */
  public void changeCursor(final Cursor cursor) {
    final Cursor oldCursor = swapCursor(cursor);

    if (oldCursor != null) {
      oldCursor.close();
    }
  }

  public Cursor swapCursor(final Cursor newCursor) {
    // Don't swap for the same cursor instance.
    if (newCursor == cursor) {
      // This returns null both for the same instance and when there was no previous cursor, so
      // changeCursor then closes nothing.
      return null;
    }

    final Cursor oldCursor = cursor;

    if (oldCursor != null) {
      if (dataSetObserver != null) {
        // The observer moves off the old cursor, so its later changes no longer refresh this
        // adapter.
        oldCursor.unregisterDataSetObserver(dataSetObserver);
      }
    }

    cursor = newCursor;

    if (newCursor != null) {
      if (dataSetObserver != null) {
        newCursor.registerDataSetObserver(dataSetObserver);
      }

      // A new cursor without an _id column throws here.
      idColumnIndex = newCursor.getColumnIndexOrThrow("_id");
    } else {
      idColumnIndex = -1;
    }

    notifyDataSetChanged();

    return oldCursor;
  }

  /**
   * This is an inner class, so both callbacks can call the adapter's own notifyDataSetChanged.
   */
  private class NotifyingDataSetObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      super.onChanged();
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      super.onInvalidated();
      notifyDataSetChanged();
    }
  }

}
