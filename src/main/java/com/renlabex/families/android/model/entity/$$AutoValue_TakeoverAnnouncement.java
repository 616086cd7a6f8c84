/*
 * Holds a compiled trigger-path regex, an HTML message, a title, a TakeoverStyle and a list of
 * TakeoverAction. All are nullable and set through the constructor or a Builder, with no required
 * fields. equals and hashCode delegate to each field, so the nested style and actions are compared
 * by their own value equality. Two accessors map to snake_case JSON keys.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.regex.Pattern;

abstract class $$AutoValue_TakeoverAnnouncement extends TakeoverAnnouncement {

  /**
   * Kept as a java.util.regex.Pattern, which does not override equals or hashCode, so this field
   * compares by identity.
   */
  private final Pattern triggerPath;
  private final String messageHtml;
  private final String title;
  private final TakeoverStyle style;
  private final List<TakeoverAction> actions;

  $$AutoValue_TakeoverAnnouncement(
      Pattern triggerPath,
      String messageHtml,
      String title,
      TakeoverStyle style,
      List<TakeoverAction> actions) {
    this.triggerPath = triggerPath;
    this.messageHtml = messageHtml;
    this.title = title;
    this.style = style;
    this.actions = actions;
  }

  @SerializedName("trigger_path")
  @Override
  public Pattern triggerPath() {
    return triggerPath;
  }

  @SerializedName("message_html")
  @Override
  public String messageHtml() {
    return messageHtml;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public TakeoverStyle style() {
    return style;
  }

  @Override
  public List<TakeoverAction> actions() {
    return actions;
  }

  @Override
  public String toString() {
    return "TakeoverAnnouncement{"
        + "triggerPath=" + triggerPath + ", "
        + "messageHtml=" + messageHtml + ", "
        + "title=" + title + ", "
        + "style=" + style + ", "
        + "actions=" + actions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TakeoverAnnouncement) {
      TakeoverAnnouncement that = (TakeoverAnnouncement) o;
      // Pattern compares by identity, so two announcements whose trigger paths compile the same
      // regex text separately are unequal even when every other field matches. Sharing one Pattern
      // instance makes them equal.
      return ((this.triggerPath == null) ? (that.triggerPath() == null) : this.triggerPath.equals(that.triggerPath()))
           && ((this.messageHtml == null) ? (that.messageHtml() == null) : this.messageHtml.equals(that.messageHtml()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.style == null) ? (that.style() == null) : this.style.equals(that.style()))
           && ((this.actions == null) ? (that.actions() == null) : this.actions.equals(that.actions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Pattern's hashCode is identity-based as well, which keeps hashCode consistent with equals
    // for this field.
    h ^= (this.triggerPath == null) ? 0 : this.triggerPath.hashCode();
    h *= 1000003;
    h ^= (this.messageHtml == null) ? 0 : this.messageHtml.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.style == null) ? 0 : this.style.hashCode();
    h *= 1000003;
    // The actions list hash depends on element order, matching the element-by-element List.equals
    // used for actions in equals.
    h ^= (this.actions == null) ? 0 : this.actions.hashCode();
    return h;
  }

  /**
   * Setters may be called in any order and overwrite earlier values. build passes whatever has
   * been set, and null for the rest, to a new instance.
   */
  static class Builder extends TakeoverAnnouncement.Builder {
    private Pattern triggerPath;
    private String messageHtml;
    private String title;
    private TakeoverStyle style;
    private List<TakeoverAction> actions;
    Builder() {
    }
    @Override
    public TakeoverAnnouncement.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public TakeoverAnnouncement.Builder setTriggerPath(Pattern triggerPath) {
      this.triggerPath = triggerPath;
      return this;
    }
    @Override
    public TakeoverAnnouncement.Builder setMessageHtml(String messageHtml) {
      this.messageHtml = messageHtml;
      return this;
    }
    @Override
    public TakeoverAnnouncement.Builder setStyle(TakeoverStyle style) {
      this.style = style;
      return this;
    }
    @Override
    public TakeoverAnnouncement.Builder setActions(List<TakeoverAction> actions) {
      this.actions = actions;
      return this;
    }
    @Override
    public TakeoverAnnouncement build() {
      TakeoverAnnouncement result = new AutoValue_TakeoverAnnouncement(
          this.triggerPath,
          this.messageHtml,
          this.title,
          this.style,
          this.actions);
      return result;
    }
  }

}
