/*
 * Keeps a mutable output list in step with an input list as list update events arrive. Inserts
 * build outputs from inputList, so inputList must already hold the new contents. Removals
 * optionally pass each dropped output to a destructor, moves reorder outputs, and changes leave
 * outputs as they are.
 */
package com.renlabex.families.android.utility;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public final class CommonListUpdateCallback<Input, Output> implements ListUpdateCallback {
  private final List<Input>                 inputList;
  private final List<Output>         mutableOutputList;
  private final Func1<Input, Output>     outputConstructor;
  private final Action1<Output>       outputDestructor;

  /**
   * The destructor is null here, so removals only drop the outputs.
   */
  public CommonListUpdateCallback(List<Input> inputList,
                                  List<Output> mutableOutputList,
                                  Func1<Input, Output> outputConstructor) {
    this(inputList, mutableOutputList, outputConstructor, null);
  }

  public CommonListUpdateCallback(List<Input> inputList,
                                  List<Output> mutableOutputList,
                                  Func1<Input, Output> outputConstructor,
                                  Action1<Output> outputDestructor) {
    this.inputList = inputList;
    this.mutableOutputList = mutableOutputList;
    this.outputConstructor = outputConstructor;
    this.outputDestructor = outputDestructor;
  }

  /**
   * onInserted(2, 3) converts input items 2 to 4 and inserts them together at index 2, so
   * positions match the new input list.
   */
  @Override public void onInserted(int position, int count) {
    List<Output> validEntries = new ArrayList<>(count);

    for (int i = position; count > 0; i++, count--) {
      Input ci = inputList.get(i);
      Output co = outputConstructor.call(ci);

      validEntries.add(co);
    }

    mutableOutputList.addAll(position, validEntries);
  }

  @Override public void onRemoved(int position, int count) {
    for (; count > 0; count--) {
      // Removing at the same index each time works because later items shift down after each
      // removal.
      Output co = mutableOutputList.remove(position);

      if (outputDestructor != null) {
        outputDestructor.call(co);
      }
    }
  }

  @Override public void onMoved(int fromPosition, int toPosition) {
    Output co = mutableOutputList.remove(fromPosition);
    mutableOutputList.add(toPosition, co);
  }

  @Override public void onChanged(int position, int count, Object payload) { }
}
