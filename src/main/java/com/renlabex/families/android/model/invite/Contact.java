package com.renlabex.families.android.model.invite;

import com.renlabex.families.android.model.Model;

/**
 * A person picked from the device's contacts to invite.
 */
public final class Contact extends Model {
  public final String displayName;
  public final String email;

  public Contact(String displayName, String email) {
    this.displayName = displayName;
    this.email = email;
  }
}
