/*
 * Binds the fragment_invite_contacts layout, whose FrameLayout root holds two LinearLayout
 * containers, a grant-permission text, an InviteContactsRecyclerView and an
 * InviteContactsSearchView. inflate produces the root, and bind resolves all five children by id,
 * so every public field is non-null on any returned instance. If a child is missing, binding stops
 * with a NullPointerException naming its resource. The constructor is private, so instances come
 * only from these factories.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.invite.contacts.InviteContactsRecyclerView;
import com.renlabex.families.android.view.invite.contacts.InviteContactsSearchView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class FragmentInviteContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both containers are held as plain LinearLayouts; the binding itself sets no visibility on
   * either.
   */
  @NonNull
  public final LinearLayout contactsContainer;

  @NonNull
  public final MediumTextView grantContactsPermission;

  @NonNull
  public final LinearLayout permissionsContainer;

  @NonNull
  public final InviteContactsRecyclerView recyclerView;

  @NonNull
  public final InviteContactsSearchView searchView;

  /**
   * Private, so the only path here is bind, which has already checked every argument against null.
   */
  private FragmentInviteContactsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contactsContainer, @NonNull MediumTextView grantContactsPermission,
      @NonNull LinearLayout permissionsContainer,
      @NonNull InviteContactsRecyclerView recyclerView,
      @NonNull InviteContactsSearchView searchView) {
    this.rootView = rootView;
    this.contactsContainer = contactsContainer;
    this.grantContactsPermission = grantContactsPermission;
    this.permissionsContainer = permissionsContainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate makes the call return the layout root rather than parent;
    // addView then attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is passed on as a plain View; bind casts it back to FrameLayout when it builds the
    // binding.
    return bind(root);
  }

  @NonNull
  public static FragmentInviteContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is contacts_container, grant_contacts_permission, permissions_container,
      // recycler_view, search_view. With only the last two missing, recycler_view is the one
      // reported.
      id = R.id.contacts_container;
      LinearLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.grant_contacts_permission;
      MediumTextView grantContactsPermission = ViewBindings.findChildViewById(rootView, id);
      if (grantContactsPermission == null) {
        break missingId;
      }

      id = R.id.permissions_container;
      LinearLayout permissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      InviteContactsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      InviteContactsSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a FrameLayout root.
      return new FragmentInviteContactsBinding((FrameLayout) rootView, contactsContainer,
          grantContactsPermission, permissionsContainer, recyclerView, searchView);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // com.renlabex.families.android:id/search_view when the search view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only after a break. If the recycler view is the first view missing,
    // the message ends in :id/recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
