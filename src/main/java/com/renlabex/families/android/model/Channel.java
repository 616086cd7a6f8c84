/*
 * Holds an immutable snapshot of a channel. Its change methods never alter the instance; each
 * builds a new Channel through the full constructor and carries over every field it does not
 * change. The paging methods merge a page of items before or after the current list. updatingItem
 * and deletingItem find an item by id, and updatingSettings swaps the settings groups. The item
 * lookups return the same instance when there is nothing to change. equals, hashCode and toString
 * cover all fifteen fields, including the nested Permissions flags.
 */
package com.renlabex.families.android.model;

import android.text.TextUtils;

import com.renlabex.families.android.model.entity.ChannelProvider;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.utility.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public final class Channel extends Model {
    public final String id;
    public final int usersCount;
    public final String displayTitle;
    public final String displayName;
    public final String displaySubtitle;
    public final String imageUrl;
    public final int unreadCount;
    /**
     * May be null. The paging methods treat null as an empty list; updatingItem and deletingItem
     * treat it as nothing to change.
     */
    public final List<ChannelItem> items;
    /**
     * Kept separately from items and never recomputed by any method here, so after paging or
     * deleting it can differ from items.size().
     */
    public final int itemsCount;
    public final Date createdAt;
    public final Date updatedAt;
    public final String type;
    public final List<ChannelSettingsGroup> settingsGroups;
    public final Permissions permissions;
    public final ChannelProvider provider;

    /**
     * Known values for type; the constructor accepts any string and does not check against these.
     */
    public static final String TYPE_CONVERSATION = "conversation";
    public static final String TYPE_COMMUNITY = "community";
    public static final String TYPE_PROVIDER = "provider";

    /**
     * Stores every reference as given; lists are not copied here, so a caller's list is shared
     * with the new instance.
     */
    public Channel(String id, int usersCount, String displayTitle, String displayName, String displaySubtitle, String imageUrl, int unreadCount, List<ChannelItem> items, int itemsCount, Date createdAt, Date updatedAt, String type, List<ChannelSettingsGroup> settingsGroups, Permissions permissions, ChannelProvider provider) {
        this.id = id;
        this.usersCount = usersCount;
        this.displayTitle = displayTitle;
        this.displayName = displayName;
        this.displaySubtitle = displaySubtitle;
        this.imageUrl = imageUrl;
        this.unreadCount = unreadCount;
        this.items = items;
        this.itemsCount = itemsCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.type = type;
        this.settingsGroups = settingsGroups;
        this.permissions = permissions;
        this.provider = provider;
    }

    /**
     * Returns a channel whose list is newItems followed by the existing items, e.g. existing [c,
     * d] plus page [a, b] gives [a, b, c, d]. The first new item also supplies updatedAt and, for
     * posts, the subtitle. newItems must not be null because its size is read directly.
     */
    public Channel prependingPage(List<ChannelItem> newItems) {
        // Capacity is reserved for both lists up front so the two addAll calls fit without
        // growing.
        List<ChannelItem> channelItems = new ArrayList<>(CollectionUtils.size(this.items) + newItems.size());
        channelItems.addAll(newItems);
        if (this.items != null) {
            channelItems.addAll(this.items);
        }

        String displaySubtitle = this.displaySubtitle;
        Date updatedAt = this.updatedAt;

        // Only the newest (first) item of the page is consulted; an empty page leaves subtitle and
        // updatedAt as they were.
        if (newItems.size() > 0) {
            ChannelItem channelItem = newItems.get(0);
            // Set before the type switch, so updatedAt moves to the first item's time even for
            // types the switch does not handle.
            updatedAt = channelItem.updatedAt;
            switch (channelItem.type) {
                case ChannelItem.TYPE_POST:
                    // Expects a non-null post on post items, the same condition isSupported
                    // checks; an empty or null message keeps the previous subtitle.
                    displaySubtitle = TextUtils.isEmpty(channelItem.post.message) ?
                            displaySubtitle : channelItem.post.message;
                    break;
                // Any other type, including TYPE_ARTICLE, only logs a warning, so the subtitle
                // stays unchanged while updatedAt has already been replaced.
                default:
                    Timber.w("Unknown channel item type " + channelItem.type);
            }
        }

        return new Channel(
                id, usersCount, displayTitle, displayName, displaySubtitle, imageUrl, unreadCount,
                channelItems, itemsCount, createdAt, updatedAt, type, settingsGroups, permissions,
                provider);
    }

    /**
     * Returns a channel whose list is the existing items followed by newItems, e.g. [a, b] plus
     * [c] gives [a, b, c]; subtitle and updatedAt are left alone. newItems must not be null.
     */
    public Channel appendingPage(List<ChannelItem> newItems) {
        List<ChannelItem> channelItems = new ArrayList<>(CollectionUtils.size(this.items) + newItems.size());

        if (this.items != null) {
            channelItems.addAll(this.items);
        }

        channelItems.addAll(newItems);

        return new Channel(
                id, usersCount, displayTitle, displayName, displaySubtitle, imageUrl, unreadCount,
                channelItems, itemsCount, createdAt, updatedAt, type, settingsGroups, permissions,
                provider);
    }

    /**
     * Replaces the first item whose id matches channelItem's id, keeping its position. Returns
     * this, the same instance, when items is null or no id matches.
     */
    public Channel updatingItem(ChannelItem channelItem) {
        if (items == null) {
            return this;
        }

        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);
            // TextUtils.equals counts two null ids as equal, so an item with a null id matches the
            // first stored item whose id is also null.
            if (TextUtils.equals(item.id, channelItem.id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // Edits a copy so the list held by this instance, and by anyone sharing it, stays
            // unchanged.
            List<ChannelItem> updatedItems = new ArrayList<>(items);
            updatedItems.set(index, channelItem);
            return new Channel(
                    id, usersCount, displayTitle, displayName, displaySubtitle, imageUrl,
                    unreadCount, updatedItems, itemsCount, createdAt, updatedAt, type,
                    settingsGroups, permissions, provider);
        } else {
            return this;
        }
    }

    /**
     * Removes the first item whose id matches, using the same id rule as updatingItem; later
     * duplicates remain and itemsCount is not adjusted. Returns this when items is null or nothing
     * matches.
     */
    public Channel deletingItem(ChannelItem channelItem) {
        if (items == null) {
            return this;
        }

        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);
            if (TextUtils.equals(item.id, channelItem.id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            List<ChannelItem> updatedItems = new ArrayList<>(items);
            // index is an int, so this calls remove by position rather than remove by object.
            updatedItems.remove(index);
            return new Channel(
                    id, usersCount, displayTitle, displayName, displaySubtitle, imageUrl,
                    unreadCount, updatedItems, itemsCount, createdAt, updatedAt, type,
                    settingsGroups, permissions, provider);
        } else {
            return this;
        }
    }

    /**
     * Only settingsGroups changes; the items list is passed on as is and shared between the old
     * and new instance.
     */
    public Channel updatingSettings(List<ChannelSettingsGroup> newSettingsGroups) {
        return new Channel(
                id, usersCount, displayTitle, displayName, displaySubtitle, imageUrl,
                unreadCount, items, itemsCount, createdAt, updatedAt, type, newSettingsGroups,
                permissions, provider);
    }

    /**
     * Requires the exact same class, then compares every field. The items lists are compared
     * element by element through ChannelItem.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel channel = (Channel) o;

        if (usersCount != channel.usersCount) return false;
        if (unreadCount != channel.unreadCount) return false;
        if (itemsCount != channel.itemsCount) return false;
        if (id != null ? !id.equals(channel.id) : channel.id != null) return false;
        if (displayTitle != null ? !displayTitle.equals(channel.displayTitle) : channel.displayTitle != null) return false;
        if (displayName != null ? !displayName.equals(channel.displayName) : channel.displayName != null) return false;
        if (displaySubtitle != null ? !displaySubtitle.equals(channel.displaySubtitle) : channel.displaySubtitle != null) return false;
        if (imageUrl != null ? !imageUrl.equals(channel.imageUrl) : channel.imageUrl != null) return false;
        if (items != null ? !items.equals(channel.items) : channel.items != null) return false;
        if (createdAt != null ? !createdAt.equals(channel.createdAt) : channel.createdAt != null) return false;
        if (updatedAt != null ? !updatedAt.equals(channel.updatedAt) : channel.updatedAt != null) return false;
        if (type != null ? !type.equals(channel.type) : channel.type != null) return false;
        if (settingsGroups != null ? !settingsGroups.equals(channel.settingsGroups) : channel.settingsGroups != null) return false;
        if (provider != null ? !provider.equals(channel.provider) : channel.provider != null) return false;
        return permissions != null ? permissions.equals(channel.permissions) : channel.permissions == null;
    }

    /**
     * Mixes the same fields as equals with the usual multiply-by-31 step, so equal channels
     * produce equal hashes; null fields contribute 0.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + usersCount;
        result = 31 * result + (displayTitle != null ? displayTitle.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (displaySubtitle != null ? displaySubtitle.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + unreadCount;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + itemsCount;
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (settingsGroups != null ? settingsGroups.hashCode() : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Channel{"
                + "id='" + id + '\''
                + ", usersCount=" + usersCount
                + ", displayTitle='" + displayTitle + '\''
                + ", displayName='" + displayName + '\''
                + ", displaySubtitle='" + displaySubtitle + '\''
                + ", imageUrl='" + imageUrl + '\''
                + ", unreadCount=" + unreadCount
                + ", items=" + items
                + ", itemsCount=" + itemsCount
                + ", createdAt=" + createdAt
                + ", updatedAt=" + updatedAt
                + ", type=" + type
                + ", settingsGroups=" + settingsGroups
                + ", permissions=" + permissions
                + ", provider=" + provider
                + '}';
    }

    /**
     * Three independent flags with value equality; used as the permissions field of Channel.
     */
    public static final class Permissions extends Model {

        public final boolean addMember;
        public final boolean createPost;
        public final boolean showMembers;

        public Permissions(boolean addMember, boolean createPost, boolean showMembers) {
            this.addMember = addMember;
            this.createPost = createPost;
            this.showMembers = showMembers;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Permissions that = (Permissions) o;

            if (addMember != that.addMember) return false;
            if (createPost != that.createPost) return false;
            return showMembers == that.showMembers;
        }

        @Override
        public int hashCode() {
            // Each flag contributes 1 or 0. For example, true, false, true gives 1, then
            // 31*1+0=31, then 31*31+1=962.
            int result = (addMember ? 1 : 0);
            result = 31 * result + (createPost ? 1 : 0);
            result = 31 * result + (showMembers ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Permissions{"
                    + "addMember=" + addMember
                    + ", createPost=" + createPost
                    + ", showMembers=" + showMembers
                    + '}';
        }
    }
}
