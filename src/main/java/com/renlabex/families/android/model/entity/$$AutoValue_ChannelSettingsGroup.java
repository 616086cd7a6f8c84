/*
 * Holds a settings group as a value of three fields: a title, a description and a list of
 * ChannelSetting, with equals, hashCode and toString based on those fields. The nested Builder
 * collects the three values through chained setters, and build() passes them to the
 * AutoValue_ChannelSettingsGroup constructor. None of the three values is checked, so any of them
 * may be null.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_ChannelSettingsGroup extends ChannelSettingsGroup {
  private final String title;

  private final String description;

  private final List<ChannelSetting> settings;

  $$AutoValue_ChannelSettingsGroup(
      String title,
      String description,
      List<ChannelSetting> settings) {
    this.title = title;
    this.description = description;
    // The list reference is kept exactly as passed. If its owner later changes that list, the
    // change shows through settings(), equals and hashCode.
    this.settings = settings;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public List<ChannelSetting> settings() {
    return settings;
  }

  @Override
  public String toString() {
    return "ChannelSettingsGroup{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "settings=" + settings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ChannelSettingsGroup, not just this subclass, and reads the other side through
    // its accessors. Each field matches when both sides are null or when equals() holds.
    if (o instanceof ChannelSettingsGroup) {
      ChannelSettingsGroup that = (ChannelSettingsGroup) o;
      return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.settings == null) ? (that.settings() == null) : this.settings.equals(that.settings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Mixes in each field as h = h * 1000003 ^ fieldHash, counting null as 0, and the multiply
    // wraps on int overflow. The order is the same for every instance, so equal groups always hash
    // alike.
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= (settings == null) ? 0 : this.settings.hashCode();
    return h$;
  }

  static class Builder extends ChannelSettingsGroup.Builder {
    private String title;
    private String description;
    private List<ChannelSetting> settings;
    Builder() {
    }
    @Override
    public ChannelSettingsGroup.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public ChannelSettingsGroup.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ChannelSettingsGroup.Builder setSettings(List<ChannelSetting> settings) {
      this.settings = settings;
      return this;
    }
    /**
     * No field is required, so build() never throws. Calling it twice gives two separate objects
     * that are equal to each other.
     */
    @Override
    public ChannelSettingsGroup build() {
      return new AutoValue_ChannelSettingsGroup(
          this.title,
          this.description,
          this.settings);
    }
  }
}
