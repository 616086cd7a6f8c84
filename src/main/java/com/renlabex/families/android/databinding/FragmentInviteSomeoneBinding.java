/*
 * Binds the fragment_invite_someone layout, whose root is itself the InviteSomeoneRecyclerView, so
 * no child lookup is needed. bind only casts the root, and the private root and the public
 * recyclerView field refer to the same object.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.invite.someone.InviteSomeoneRecyclerView;

public final class FragmentInviteSomeoneBinding implements ViewBinding {
  @NonNull
  private final InviteSomeoneRecyclerView rootView;

  @NonNull
  public final InviteSomeoneRecyclerView recyclerView;

  private FragmentInviteSomeoneBinding(@NonNull InviteSomeoneRecyclerView rootView,
      @NonNull InviteSomeoneRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public InviteSomeoneRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteSomeoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteSomeoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the recycler view and not parent; addView
    // attaches it if asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_someone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteSomeoneBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a null root would give a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    InviteSomeoneRecyclerView recyclerView = (InviteSomeoneRecyclerView) rootView;

    return new FragmentInviteSomeoneBinding((InviteSomeoneRecyclerView) rootView, recyclerView);
  }
}
