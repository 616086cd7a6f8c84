/*
 * Turns Store records into Gson JsonObject trees, looking up related users, media, children,
 * centres and stickers in the shared Store on each call, so a missing id yields null or drops out
 * of a list. Edit and delete flags are computed per viewer from who owns a moment, reaction, post
 * or comment. In me(), a pending invitation the user sent or admin rights over a shared child
 * decide what the user may do to each family member. Channel and post views sort copies of the
 * post and comment lists, newest first, and cap them by the count arguments, where a negative
 * count gives none; in moment(), a mediaLimit of zero or less means no cap. channel(), item() and
 * comment() need a non-null viewer, while moment() and reaction() guard their own checks against
 * null. Many flags, styles and labels are fixed literals rather than values read from the store.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.Store.Channel;
import backend.Store.Child;
import backend.Store.Comment;
import backend.Store.Invitation;
import backend.Store.Medium;
import backend.Store.Moment;
import backend.Store.Post;
import backend.Store.Reaction;
import backend.Store.User;

/**
 * Renders the store's records as the JSON the app reads. Keys are snake_case (the app's Gson uses
 * LOWER_CASE_WITH_UNDERSCORES and its AutoValue classes name the same keys); dates are written as
 * the app writes them. One shape serves both the old reflective models and the AutoValue entities,
 * so every field either reads is present.
 */
final class Views {
  private final Store s;

  Views(Store s) {
    this.s = s;
  }

  String fileUrl(Medium m) {
    return s.baseUrl + "/s3/" + m.key;
  }

  JsonObject medium(Medium m) {
    if (m == null) return null;
    String url = fileUrl(m);
    String preview = "image".equals(m.type) || "sticker".equals(m.type) ? url : s.baseUrl + "/s3/thumbs/" + m.id + ".png";
    // A document's feature URL is the file itself: the app opens documents there.
    return Json.obj("id", m.id, "user_id", m.userId, "token", m.token, "status", m.uploaded ? "processed" : "pending",
        "type", m.type, "content_type", m.contentType, "file_name", m.fileName, "file_size", String.valueOf(m.fileSize),
        "original_url", url, "resized_url", "image".equals(m.type) ? url : preview, "thumb_url", preview,
        "feature_url", "document".equals(m.type) ? url : preview, "feature_color", m.color == null ? "#9E9E9E" : m.color, "feature_gif", "",
        "original_width", m.width, "original_height", m.height, "created_at", m.createdAt,
        "is_resolved", m.uploaded, "permissions", Json.obj("save", true, "share", true));
  }

  List<JsonObject> media(List<String> ids) {
    return ids.stream().map(s.media::get).filter(Objects::nonNull).map(this::medium).collect(Collectors.toList());
  }

  JsonObject mediumResponse(Medium m) {
    return Json.obj("medium", medium(m), "meta", meta());
  }

  static JsonObject meta() {
    return Json.obj("status", "ok", "message", List.of());
  }

  // ---------------------------------------------------------------------------------------------
  // Users and children

  /** A user as seen inside other records (no children or family of their own). */
  JsonObject user(User u) {
    if (u == null) return null;
    Medium avatar = s.media.get(u.avatarId);
    return Json.obj("id", u.id, "renlabex_id", u.renlabexId, "email", u.email, "first_name", u.firstName,
        "last_name", u.lastName, "display_name", u.displayName(), "image_url", avatar == null ? null : fileUrl(avatar),
        "profile_medium", medium(avatar), "account_state", u.accountState, "role", u.role, "children", List.of(),
        "family", List.of(), "pending_invitations", List.of(),
        "permissions", Json.obj("resend", false, "delete", false), "purchases", Json.obj("artwork", List.of()),
        "announcements", List.of(), "intercom", null, "mutually_exclusive_recipients", false,
        "mutually_exclusive_recipient", false);
  }

  List<JsonObject> users(List<User> list) {
    return list.stream().map(this::user).collect(Collectors.toList());
  }

  /** The signed-in user, as users/me answers it. */
  JsonObject me(User u) {
    JsonObject o = user(u);
    List<Child> kids = s.childrenOf(u);
    o.add("children", Json.value(kids.stream().map(c -> child(c, u)).collect(Collectors.toList())));
    List<JsonObject> family = new ArrayList<>();
    for (User f : s.familyOf(u)) {
      JsonObject fo = user(f);
      boolean invitedByMe = s.invitations.values().stream().anyMatch(i -> i.status.equals("pending")
          && u.id.equals(i.fromUserId) && f.email != null && f.email.equalsIgnoreCase(i.email));
      boolean adminOverThem = kids.stream().anyMatch(c -> s.isAdmin(u, c) && c.hasMember(f.id));
      fo.add("permissions", Json.obj("resend", invitedByMe, "delete", invitedByMe || adminOverThem));
      family.add(fo);
    }
    o.add("family", Json.value(family));
    o.add("pending_invitations", Json.value(s.pendingInvitationsFor(u).stream().map(this::invitation)
        .collect(Collectors.toList())));
    o.add("purchases", Json.obj("artwork", u.purchases));
    o.add("announcements", Json.value(u.announcements));
    o.add("intercom", Json.obj("android_hmac", hmac("android:" + u.renlabexId), "ios_hmac", hmac("ios:" + u.renlabexId)));
    return o;
  }

  JsonObject userResponse(User u, boolean firstTime) {
    JsonObject meta = meta();
    meta.addProperty("first_time", firstTime);
    return Json.obj("user", me(u), "meta", meta);
  }

  JsonObject child(Child c, User viewer) {
    Medium avatar = s.media.get(c.avatarId);
    return Json.obj("id", c.id, "renlabex_id", c.renlabexId, "first_name", c.firstName, "last_name", c.lastName,
        "display_name", c.displayName(), "birthday", c.birthday, "gender", c.gender,
        "image_url", avatar == null ? null : fileUrl(avatar), "profile_medium", medium(avatar),
        "consented", c.consented, "is_admin", s.isAdmin(viewer, c), "renlabex_child", !c.centreIds.isEmpty(),
        "family_ids", c.familyIds, "admin_family_ids", c.adminFamilyIds, "centre_ids", c.centreIds,
        "permissions", Json.obj(
            "daily_routines", Json.obj("available", c.routines),
            "planning_cycles", Json.obj("available", c.planning),
            "renlabex_manage", Json.obj("available", c.manage, "passthrough_available", c.manage && c.managePassthrough)));
  }

  List<JsonObject> children(List<String> ids, User viewer) {
    return ids.stream().map(s.children::get).filter(Objects::nonNull).map(c -> child(c, viewer))
        .collect(Collectors.toList());
  }

  JsonObject invitation(Invitation i) {
    User invitee = s.userByEmail(i.email);
    List<JsonObject> kids = children(i.childIds, invitee);
    JsonObject o = Json.obj("id", i.id, "type", i.type, "email", i.email, "message", i.message,
        "user", user(s.users.get(i.fromUserId)), "created_at", i.createdAt);
    if ("guardian".equals(i.type)) {
      Store.Centre centre = s.centres.get(i.centreId);
      o.add("guardian", Json.obj("centre_id", i.centreId, "centre_name", centre == null ? null : centre.name,
          "children", kids));
    } else {
      o.add("family", Json.obj("children", kids, "admin_child_ids", i.adminChildIds));
    }
    return o;
  }

  // ---------------------------------------------------------------------------------------------
  // Moments, notes and stories

  JsonObject likes(Moment m, User viewer) {
    List<String> names = m.likes.stream().map(s.users::get).filter(Objects::nonNull)
        .map(u -> viewer != null && u.id.equals(viewer.id) ? "You" : u.displayName()).collect(Collectors.toList());
    String title = names.isEmpty() ? "" : names.size() == 1 ? "Liked by " + names.get(0)
        : "Liked by " + names.get(0) + " and " + (names.size() - 1) + (names.size() == 2 ? " other" : " others");
    return Json.obj("title", title, "count", m.likes.size(), "value", viewer != null && m.likes.contains(viewer.id));
  }

  JsonObject moment(Moment m, User viewer, int mediaLimit) {
    boolean own = viewer != null && viewer.id.equals(m.userId);
    boolean education = !Store.MOMENT.equals(m.kind);
    List<String> mediumIds = mediaLimit > 0 && m.mediumIds.size() > mediaLimit ? m.mediumIds.subList(0, mediaLimit) : m.mediumIds;
    String label = education ? "Shared by " + centreName(m.centreId) : m.sharedInclusive ? "Shared with family"
        : m.recipientIds.isEmpty() ? "Only you" : "Shared with " + m.recipientIds.size() + " people";
    return Json.obj("id", m.id, "type", m.kind, "user", user(s.users.get(m.userId)),
        "children", children(m.childIds, viewer),
        "recipients", users(m.recipientIds.stream().map(s.users::get).filter(Objects::nonNull).collect(Collectors.toList())),
        "media", media(mediumIds), "documents", media(m.documentIds),
        "reactions", m.reactions.stream().map(r -> reaction(r, viewer, m)).collect(Collectors.toList()),
        "learning_tags", m.learningTags, "reactions_count", m.reactions.size(), "media_count", m.mediumIds.size(),
        "shared_inclusive", m.sharedInclusive, "shared_with_renlabex", m.sharedWithEducators, "is_education", education,
        "is_multiple", m.multiple,
        "permissions", Json.obj("edit", own && !education, "delete", own && !education, "react_text", true,
            "react_media", true, "react_sticker", true),
        "likes", likes(m, viewer), "prompted_responses", Json.obj("prompts", m.prompts),
        "title", m.title, "content", m.content, "detail_html", m.html != null ? m.html : m.content == null ? "" : "<p>" + escape(m.content) + "</p>",
        "permission_label", label, "date", m.date, "created_at", m.createdAt, "updated_at", m.updatedAt);
  }

  JsonObject reaction(Reaction r, User viewer, Moment m) {
    boolean own = viewer != null && viewer.id.equals(r.userId);
    Store.Sticker st = r.stickerId == null ? null : s.stickers.get(r.stickerId);
    return Json.obj("id", r.id, "moment_id", r.momentId, "user", user(s.users.get(r.userId)), "type", r.type,
        "text", r.text, "media", media(r.mediumIds), "sticker", st == null ? null : sticker(st),
        "prompted_response_id", r.promptedResponseId, "created_at", r.createdAt, "updated_at", r.updatedAt,
        "permissions", Json.obj("edit", own, "delete", own || (viewer != null && viewer.id.equals(m.userId))));
  }

  JsonObject sticker(Store.Sticker st) {
    String url = fileUrl(s.media.get(st.imageId));
    return Json.obj("id", st.id, "collection_name", st.collectionName, "label", st.label, "icon_url", url,
        "icon_thumb_url", url);
  }

  JsonObject story(Moment m, User viewer, List<JsonObject> comments, String nextToken) {
    List<JsonObject> blocks = new ArrayList<>();
    blocks.add(Json.obj("id", m.id + "-title", "type", "title", "title", Json.obj("text", m.title,
        "styles", Json.obj("font_family", List.of(), "font_style", "normal", "font_weight", "bold",
            "font_color", "#222222", "text_align", "left"))));
    blocks.add(Json.obj("id", m.id + "-text", "type", "text", "text", Json.obj("html", m.html == null ? "" : m.html,
        "styles", Json.obj("font_family", List.of()))));
    for (String id : m.mediumIds) blocks.add(Json.obj("id", m.id + "-media-" + id, "type", "media", "media",
        Json.obj("media_item_key", id)));
    JsonObject content = Json.obj("id", m.id + "-root", "type", "vertical_layout", "vertical_layout",
        Json.obj("styles", Json.obj("background_color", "#FFFFFF"), "blocks", blocks));
    User author = s.users.get(m.userId);
    return Json.obj("id", m.id, "group_id", m.centreId, "title", m.title,
        "display_subtitle", (author == null ? "" : author.displayName() + " · ") + centreName(m.centreId),
        "excerpt", m.content, "content", content, "user", user(author), "children", children(m.childIds, viewer),
        "media", media(m.mediumIds), "learning_tags", m.learningTags, "status", "published",
        "likes_count", m.likes.size(), "comments_count", m.reactions.size(), "views_count", m.viewers.size(),
        "permissions", Json.obj("delete", false, "like", true, "edit", false, "comment", Json.obj("text", true,
            "image", true, "video", true, "audio", false, "sticker", true, "as_child", false)),
        "comments", comments, "comments_next_page_token", nextToken, "likes", likes(m, viewer),
        "prompted_responses", Json.obj("prompts", m.prompts), "date", m.date, "created_at", m.createdAt,
        "updated_at", m.updatedAt);
  }

  JsonObject storyComment(Reaction r, User viewer) {
    User author = s.users.get(r.userId);
    boolean own = viewer != null && viewer.id.equals(r.userId);
    String label = author == null ? "" : author.isEducator() ? author.displayName() + " (Educator)" : author.displayName();
    String message = r.text != null ? r.text : "sticker".equals(r.type) && r.stickerId != null && s.stickers.containsKey(r.stickerId)
        ? s.stickers.get(r.stickerId).label : "";
    return Json.obj("id", r.id, "story_id", r.momentId, "author_label", label, "user", user(author),
        "message", message, "type", r.type, "media", media(r.mediumIds), "created_at", r.createdAt,
        "updated_at", r.updatedAt, "permissions", Json.obj("delete", own, "edit", own));
  }

  String centreName(String centreId) {
    Store.Centre c = centreId == null ? null : s.centres.get(centreId);
    return c == null ? "" : c.name;
  }

  // ---------------------------------------------------------------------------------------------
  // Channels

  JsonObject channel(Channel ch, User viewer, int count) {
    List<User> others = ch.memberIds.stream().filter(id -> !id.equals(viewer.id)).map(s.users::get)
        .filter(Objects::nonNull).collect(Collectors.toList());
    boolean community = "community".equals(ch.type);
    String title = community || ch.title != null ? ch.title
        : others.isEmpty() ? viewer.displayName() : others.stream().map(User::displayName).collect(Collectors.joining(", "));
    Medium image = community ? (s.centres.containsKey(ch.centreId) ? s.media.get(s.centres.get(ch.centreId).avatarId) : null)
        : others.isEmpty() ? null : s.media.get(others.get(0).avatarId);
    List<Post> newest = newestFirst(ch.posts);
    Post last = newest.isEmpty() ? null : newest.get(0);
    Date read = ch.lastRead.get(viewer.id);
    long unread = ch.posts.stream().filter(p -> !p.userId.equals(viewer.id) && (read == null || p.createdAt.after(read))).count();
    boolean muted = ch.muted.contains(viewer.id);
    JsonObject setting = Json.obj("id", "mute", "type", "boolean", "boolean", Json.obj("name", "Mute notifications",
        "value", muted), "boolean_setting", Json.obj("name", "Mute notifications", "value", muted));
    return Json.obj("id", ch.id, "type", ch.type, "users_count", s.channelAudience(ch).size(), "display_title", title,
        "display_name", title,
        "display_subtitle", last == null ? "" : last.message == null || last.message.isEmpty() ? "Sent an attachment" : last.message,
        "image_url", image == null ? null : fileUrl(image), "unread_count", unread,
        "items", newest.stream().limit(Math.max(count, 0)).map(p -> item(p, viewer, 2)).collect(Collectors.toList()),
        "items_count", ch.posts.size(), "created_at", ch.createdAt, "updated_at", ch.updatedAt,
        "settings_groups", List.of(Json.obj("title", "Notifications", "description",
            "Choose whether this conversation notifies you", "settings", List.of(setting))),
        "permissions", Json.obj("add_member", false, "create_post", canPost(ch, viewer), "show_members", true),
        "provider", null);
  }

  boolean canPost(Channel ch, User u) {
    return !"community".equals(ch.type) || u.isEducator();
  }

  static List<Post> newestFirst(List<Post> posts) {
    List<Post> l = new ArrayList<>(posts);
    l.sort((a, b) -> b.createdAt.compareTo(a.createdAt) != 0 ? b.createdAt.compareTo(a.createdAt) : b.id.compareTo(a.id));
    return l;
  }

  JsonObject item(Post p, User viewer, int commentCount) {
    boolean own = viewer.id.equals(p.userId);
    List<Comment> comments = new ArrayList<>(p.comments);
    java.util.Collections.reverse(comments);
    JsonObject post = Json.obj("id", p.id, "user", user(s.users.get(p.userId)), "message", p.message,
        "media", media(p.mediumIds),
        "comments", comments.stream().limit(Math.max(commentCount, 0)).map(c -> comment(c, viewer, p)).collect(Collectors.toList()),
        "comments_count", p.comments.size(), "is_announcement", p.announcement, "created_at", p.createdAt,
        "updated_at", p.updatedAt, "permissions", Json.obj("edit", own, "delete", own, "comment", true,
            "comment_text", true, "comment_image", true, "comment_video", true, "comment_document", true));
    if (p.article != null) return Json.obj("id", p.id, "channel_id", p.channelId, "type", "article", "post", null,
        "article", p.article, "created_at", p.createdAt, "updated_at", p.updatedAt);
    return Json.obj("id", p.id, "channel_id", p.channelId, "type", "post", "post", post, "article", null,
        "created_at", p.createdAt, "updated_at", p.updatedAt);
  }

  JsonObject comment(Comment c, User viewer, Post p) {
    boolean own = viewer.id.equals(c.userId);
    return Json.obj("id", c.id, "user", user(s.users.get(c.userId)), "message", c.message, "media", media(c.mediumIds),
        "created_at", c.createdAt, "updated_at", c.updatedAt,
        "permissions", Json.obj("edit", own, "delete", own || viewer.id.equals(p.userId)));
  }

  // ---------------------------------------------------------------------------------------------
  // Activity stream

  JsonObject notification(Store.Notification n) {
    User actor = n.actorId == null ? null : s.users.get(n.actorId);
    JsonObject o = Json.obj("id", n.id, "title", n.title, "message", n.message,
        "profile_medium", actor == null ? null : medium(s.media.get(actor.avatarId)),
        "created_at", n.createdAt, "updated_at", n.createdAt, "viewed_at", n.viewedAt, "type", n.type,
        "story", null, "note", null, "moment", null, "conversation", null, "community_post", null, "planning_cycle", null);
    JsonObject payload = Json.obj("action", n.action);
    switch (n.type) {
      case "story":
        for (String k : new String[] {"story_id", "centre_id", "comment_id"}) payload.add(k, Json.value(n.refs.get(k)));
        break;
      case "note":
        for (String k : new String[] {"note_id", "comment_id"}) payload.add(k, Json.value(n.refs.get(k)));
        break;
      case "moment":
        for (String k : new String[] {"moment_id", "reaction_id"}) payload.add(k, Json.value(n.refs.get(k)));
        break;
      case "planning_cycle":
        payload.add("planning_cycle_id", Json.value(n.refs.get("planning_cycle_id")));
        break;
      default:
        for (String k : new String[] {"channel_id", "item_id", "post_id", "comment_id"}) payload.add(k, Json.value(n.refs.get(k)));
    }
    o.add(n.type, payload);
    return o;
  }

  // ---------------------------------------------------------------------------------------------

  static String escape(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static String hmac(String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec("backend-intercom-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      StringBuilder sb = new StringBuilder();
      for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
