/*
 * Spinner offering three gender choices from a string array resource. It converts between list
 * positions and the strings "male", "female" and "undefined", so setSelectedGender,
 * genderObservable and the order of the resource array must agree.
 */
package com.renlabex.families.android.view.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renlabex.families.android.R;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public final class GenderSpinner extends AppCompatSpinner {

  public GenderSpinner(final Context context) {
    this(context, null);
  }

  public GenderSpinner(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here, so the adapter is installed however the view is created.
   */
  public GenderSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setAdapter(createSpinnerAdapter(context));
  }

  /**
   * Unknown strings leave the selection unchanged. A null gender throws NullPointerException
   * because equals is called on it.
   */
  public void setSelectedGender(final String gender) {
    if (gender.equals("male")) {
      setSelection(0);
    } else if (gender.equals("female")) {
      setSelection(1);
    } else if (gender.equals("undefined")) {
      setSelection(2);
    }
  }

  /**
   * Emits the mapped string for each item selection. Any position outside 0 to 2 ends the stream
   * with IndexOutOfBoundsException.
   */
  public Observable<String> genderObservable() {
    return RxAdapterView.itemSelections(this).map(integer -> {
      switch(integer) {
        case 0: return "male";
        case 1: return "female";
        case 2: return "undefined";
        default: throw new IndexOutOfBoundsException("Unexpected enum case " + integer);
      }
    });
  }

  /**
   * The closed spinner uses gender_spinner_item and the open list uses the support dropdown
   * layout.
   */
  private static ArrayAdapter<String> createSpinnerAdapter(final Context context) {
    final List<String> options = Arrays.asList(context.getResources().getStringArray(R.array.add_child_gender_options));
    final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.gender_spinner_item, options);
    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
    return adapter;
  }
}
