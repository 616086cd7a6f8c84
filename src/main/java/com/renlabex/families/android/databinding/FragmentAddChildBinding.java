/*
 * Binds the add-child screen, whose layout root is itself an AddChildRecyclerView. There are no
 * children to look up, and recyclerView and the root are the same object.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.children.AddChildRecyclerView;

public final class FragmentAddChildBinding implements ViewBinding {
  @NonNull
  private final AddChildRecyclerView rootView;

  @NonNull
  public final AddChildRecyclerView recyclerView;

  private FragmentAddChildBinding(@NonNull AddChildRecyclerView rootView,
      @NonNull AddChildRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AddChildRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddChildBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this explicit check is what stops a null root from
    // being stored in the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the recycler view, so bind casts it instead of searching for a child. A
    // root of another type throws ClassCastException.
    AddChildRecyclerView recyclerView = (AddChildRecyclerView) rootView;

    // Both arguments are the same reference, so getRoot() and recyclerView can be used
    // interchangeably.
    return new FragmentAddChildBinding((AddChildRecyclerView) rootView, recyclerView);
  }
}
