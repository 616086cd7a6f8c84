/*
 * Contract for a post's popup menu: it builds menu entries as id and label pairs for a context and
 * receives the id of the chosen entry.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface PostPopupMenuViewModel extends BaseViewModel {

    Sequence<Tuple2<Integer, CharSequence>> menuItems(Context context);

    void menuItemClicked(int itemId);
}
