/*
 * Binds the capture moment screen, whose entire layout is a single EcceHomoView. The binding holds
 * that view twice, once as the root and once as the ecceHomo field. inflate builds the view and
 * optionally attaches it, and bind only checks for null and casts.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;

public final class FragmentCaptureMomentBinding implements ViewBinding {
  @NonNull
  private final EcceHomoView rootView;

  @NonNull
  public final EcceHomoView ecceHomo;

  private FragmentCaptureMomentBinding(@NonNull EcceHomoView rootView,
      @NonNull EcceHomoView ecceHomo) {
    this.rootView = rootView;
    this.ecceHomo = ecceHomo;
  }

  @Override
  @NonNull
  public EcceHomoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_capture_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureMomentBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what keeps a null root out of the non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root itself is the EcceHomoView; any other root type
    // throws ClassCastException.
    EcceHomoView ecceHomo = (EcceHomoView) rootView;

    return new FragmentCaptureMomentBinding((EcceHomoView) rootView, ecceHomo);
  }
}
