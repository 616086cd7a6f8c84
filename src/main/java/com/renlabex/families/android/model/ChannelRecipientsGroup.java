/*
 * Pairs a title with a list of users, storing both references exactly as given.
 */
package com.renlabex.families.android.model;

import java.util.List;

public final class ChannelRecipientsGroup extends Model {
    public final List<User> users;
    public final String title;

    public ChannelRecipientsGroup(String title, List<User> users) {
        this.title = title;
        this.users = users;
    }
}
