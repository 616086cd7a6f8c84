/*
 * One row of a post bottom sheet: a label, an icon resource and the action run when it is chosen.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

public interface PostBottomSheetItemViewModel {
  CharSequence label(Context context);
  int iconRes();
  void action(Context context);
}
