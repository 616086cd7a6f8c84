/*
 * Serves an in-memory imitation of a backend's HTTP API. register binds each method and path
 * pattern to a handler, and the handlers read and change the collections of the shared Store
 * reached through Api. Media go in two steps. First, createMedium records a Medium and an Upload
 * holding a base64 policy and its HMAC-SHA1 signature under the medium's key. Then s3Upload
 * accepts a form only for such a key and puts the bytes in the store's files, which s3File serves.
 * Channel, post and comment handlers check channel membership, and authorship for edits and
 * deletions, and they notify the channel's or post's unmuted audience. Routines, planning cycles
 * and videos are paged by an offset token, and the artwork store serves pack listings, single
 * files and a zip of a purchased pack.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.HttpError;
import backend.Backend.Req;
import backend.Backend.Res;
import backend.Store.Channel;
import backend.Store.Child;
import backend.Store.Comment;
import backend.Store.Medium;
import backend.Store.Post;
import backend.Store.User;

/** Channels, media and the S3 form upload, the store, routines, plans, centres and videos. */
final class Api2 {
  private static final String ACCESS_KEY = "BACKENDLOCALACCESSKEY";
  private static final String S3_SECRET = "backend-local-s3-secret";
  private final Api a;
  private final Backend b;
  private final Store s;
  private final Views v;

  Api2(Api a) {
    this.a = a;
    this.b = a.b;
    this.s = a.s;
    this.v = a.v;
  }

  void register() {
    b.route("POST", "media", true, this::createMedium);
    b.route("GET", "media/{x}/{x}/resolve", true, this::resolve);
    b.route("POST", "/s3upload", false, this::s3Upload);
    b.route("GET", "/s3/thumbs/([^/]+)\\.png", false, this::thumb);
    b.route("GET", "/s3/(.+)", false, this::s3File);
    b.route("GET", "/(?:ls|wf)/click", false, this::click);
    b.route("GET", "channels", true, this::channels);
    b.route("POST", "channels", true, this::createChannel);
    b.route("GET", "channels/recipients", true, this::channelRecipients);
    b.route("GET", "channels/{x}", true, q -> {
      Channel ch = channel(q);
      ch.lastRead.put(q.user.id, new Date());
      return Json.obj("channel", v.channel(ch, q.user, q.qInt("count", 10)), "meta", Views.meta());
    });
    b.route("GET", "channels/{x}/grouped_users", true, this::groupedUsers);
    b.route("PATCH", "channels/{x}/settings/{x}", true, this::patchSetting);
    b.route("GET", "channels/{x}/items", true, this::items);
    b.route("POST", "channels/{x}/items", true, this::createPost);
    b.route("GET", "channels/{x}/items/{x}", true, q -> itemResponse(post(q), q.user, q.qInt("count", 10)));
    b.route("PATCH", "channels/{x}/items/{x}", true, this::editPost);
    b.route("DELETE", "channels/{x}/items/{x}", true, this::deletePost);
    b.route("GET", "channels/{x}/items/{x}/comments", true, this::comments);
    b.route("POST", "channels/{x}/items/{x}/comments", true, this::createComment);
    b.route("DELETE", "channels/{x}/items/{x}/comments/{x}", true, this::deleteComment);
    b.route("GET", "family/daily_routines", true, this::routines);
    b.route("GET", "family/planning_cycles/([^/]+?)\\.html", true, this::planningCyclePage);
    b.route("GET", "family/planning_cycles", true, this::planningCycles);
    b.route("GET", "planning_cycles/{x}/permissions", true, q -> {
      planningCycle(q.user, q.param(0));
      return Json.obj("permissions", Json.obj("comment", true, "view", true), "meta", Views.meta());
    });
    b.route("GET", "centres/{x}/about", true, this::centre);
    b.route("GET", "activities/videos", true, this::videos);
    b.route("GET", "renlabex_manage/url", true, q -> {
      String code = s.secret(16);
      s.manageLinks.put(code, q.user.id);
      return Res.text(302, "text/html", "").header("Location", s.baseUrl + "/manage/" + code);
    });
    b.route("GET", "/manage/{x}", false, this::managePage);
    b.route("GET", "stickers", true, q -> Json.obj("stickers",
        s.stickers.values().stream().map(v::sticker).collect(Collectors.toList()), "meta", Views.meta()));
    b.route("GET", "store/artwork_categories", true, this::categories);
    b.route("GET", "store/artwork_packs/{x}", true, q -> Json.obj("artwork_pack", pack(pack(q.param(0))), "meta", Views.meta()));
    b.route("GET", "store/artwork_packs/{x}/pack\\.zip", true, this::packZip);
    b.route("GET", "store/artwork_packs/{x}/files/(.+)", false, q -> {
      byte[] bytes = artworkFile(pack(q.param(0)), q.param(1));
      return new Res(200, q.param(1).endsWith(".png") ? "image/png" : "image/svg+xml", bytes);
    });
  }

  // ---------------------------------------------------------------------------------------------
  // Media and the S3 form upload

  private Object createMedium(Req q) {
    JsonObject body = Json.unwrap(q.json(), "medium", "media", "upload");
    String fileName = Json.str(body, "file_name");
    String type = Json.str(body, "type", fileName != null ? "document" : null);
    String contentType = Json.str(body, "content_type", Json.str(body, "mime_type"));
    if (type == null || !List.of("image", "video", "audio", "document").contains(type)) throw new HttpError(422, "Type is invalid");
    if (contentType == null || !contentType.contains("/")) throw new HttpError(422, "Content type is invalid");
    int width = Json.integer(body, "width", Json.integer(body, "original_width", 0));
    int height = Json.integer(body, "height", Json.integer(body, "original_height", 0));
    long size = Json.integer(body, "file_size", 0);
    if (fileName == null) fileName = type + "." + contentType.substring(contentType.indexOf('/') + 1).replaceAll("[^a-z0-9]", "");
    Medium m = s.newMedium(q.user.id, type, contentType, width, height, fileName, size);
    Store.Upload u = new Store.Upload();
    u.key = m.key;
    u.mediumId = m.id;
    u.contentType = contentType;
    u.accessKey = ACCESS_KEY;
    String policy = Json.obj("expiration", new Date(System.currentTimeMillis() + 3_600_000), "conditions", List.of(
        Json.obj("bucket", "backend-local"), Json.obj("key", m.key), Json.obj("acl", "private"),
        Json.obj("Content-Type", contentType), Json.obj("success_action_status", "201"))).toString();
    u.policy = Base64.getEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    u.signature = sign(u.policy);
    s.uploads.put(u.key, u);
    return Json.obj("upload", Json.obj("host", s.baseUrl + "/s3upload", "policy", u.policy, "path", u.key,
        "access_key", u.accessKey, "signature", u.signature, "content_type", contentType),
        "medium", v.medium(m), "meta", Json.obj("location", v.fileUrl(m), "status", "ok"));
  }

  private static String sign(String policy) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(S3_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static Res s3Error(int status, String code, String message) {
    return Res.text(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
        + "</Code><Message>" + Views.escape(message) + "</Message></Error>");
  }

  /** The S3 browser-form POST: checks key, policy and signature, then stores the file. */
  private Object s3Upload(Req q) {
    String key = q.field("key");
    Store.Upload u = key == null ? null : s.uploads.get(key);
    if (u == null) return s3Error(403, "AccessDenied", "Invalid according to Policy: no upload was issued for this key");
    // S3 decodes the policy and rejects a form after its expiration or when the form breaks its
    // conditions. This stub only compares the policy, signature and access key as strings with
    // those issued for the key. So an expired policy still passes here, and the Content-Type field
    // is taken as sent.
    if (!u.policy.equals(q.field("policy")) || !u.signature.equals(q.field("signature"))
        || !u.accessKey.equals(q.field("AWSAccessKeyId"))) {
      return s3Error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided");
    }
    Multipart.Part file = q.form().containsKey("file") ? q.form().get("file").get(0) : null;
    if (file == null) return s3Error(400, "InvalidArgument", "POST requires exactly one file upload per request");
    Medium m = s.media.get(u.mediumId);
    String contentType = q.field("Content-Type") != null ? q.field("Content-Type") : u.contentType;
    s.files.put(key, new Store.StoredFile(contentType, file.data));
    m.fileSize = file.data.length;
    m.uploaded = true;
    if (file.filename != null && !file.filename.isBlank() && "document".equals(m.type)) m.fileName = file.filename;
    if (m.width == 0 || m.height == 0) {
      int[] size = Store.imageSize(file.data);
      if (size[0] > 0) {
        m.width = size[0];
        m.height = size[1];
      }
    }
    String location = v.fileUrl(m);
    String status = q.field("success_action_status");
    int code = "201".equals(status) ? 201 : "200".equals(status) ? 200 : 204;
    if (code == 204) return new Res(204, null, null).header("Location", location);
    // For a form upload, S3 gives the MD5 of the object as its ETag. This stub gives the hex of
    // Arrays.hashCode over the bytes, which is not an MD5 digest.
    return Res.text(code, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>"
        + location + "</Location><Bucket>backend-local</Bucket><Key>" + key + "</Key><ETag>\"" + Integer.toHexString(
        java.util.Arrays.hashCode(file.data)) + "\"</ETag></PostResponse>").header("Location", location);
  }

  private Object s3File(Req q) {
    Store.StoredFile f = s.files.get(q.param(0));
    if (f == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
    return new Res(200, f.contentType, f.bytes).header("Cache-Control", "max-age=3600");
  }

  /** A preview image for a video or document, as a transcoder would make. */
  private Object thumb(Req q) {
    Medium m = s.media.get(q.param(0));
    if (m == null || !m.uploaded) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
    int w = m.width > 0 ? m.width : 160;
    int h = m.height > 0 ? m.height : 120;
    double scale = Math.min(1.0, 160.0 / Math.max(w, h));
    return new Res(200, "image/png", Multipart.png("#607D8B", (int) Math.max(1, w * scale), (int) Math.max(1, h * scale)));
  }

  private Object resolve(Req q) {
    Medium m = s.media.get(q.param(1));
    if (m == null || !m.token.equals(q.param(0))) throw new HttpError(404, "No medium " + q.param(1));
    return v.mediumResponse(m);
  }

  private Object click(Req q) {
    String upn = q.q("upn");
    String target = upn == null ? null : s.clickLinks.get(upn);
    if (target == null && upn != null) {
      try {
        String decoded = new String(Base64.getUrlDecoder().decode(upn), StandardCharsets.UTF_8);
        if (decoded.matches("^(https?|sp-fam)://.+")) target = decoded;
      } catch (IllegalArgumentException ignored) {
      }
    }
    if (target == null) throw new HttpError(404, "Unknown link");
    return Res.text(302, "text/html", "<a href=\"" + Views.escape(target) + "\">Moved</a>").header("Location", target);
  }

  // ---------------------------------------------------------------------------------------------
  // Channels

  private Channel channel(Req q) {
    Channel ch = s.channels.get(q.param(0));
    if (ch == null) throw new HttpError(404, "No channel " + q.param(0));
    if (!s.isMember(q.user, ch)) throw new HttpError(403, "You are not in this conversation");
    return ch;
  }

  private Post post(Req q) {
    Channel ch = channel(q);
    return ch.posts.stream().filter(p -> p.id.equals(q.param(1))).findFirst()
        .orElseThrow(() -> new HttpError(404, "No post " + q.param(1)));
  }

  private Object itemResponse(Post p, User u, int commentCount) {
    return Json.obj("item", v.item(p, u, commentCount), "meta", Views.meta());
  }

  private Object channels(Req q) {
    Date before = Json.parseStrict(q.q("before_time"), "before_time");
    int count = q.qInt("count", 15);
    List<JsonObject> page = s.channelsOf(q.user).stream().filter(c -> before == null || c.updatedAt.before(before))
        .sorted(Comparator.comparing((Channel c) -> c.updatedAt).reversed()).limit(Math.max(count, 0))
        .map(c -> v.channel(c, q.user, 1)).collect(Collectors.toList());
    return Json.obj("channels", page, "meta", Json.obj("notification_date", new Date(), "status", "ok"));
  }

  /** Users the user may start a conversation with: their children's educators and family. */
  private Map<String, List<User>> recipientGroups(User u) {
    Map<String, List<User>> groups = new LinkedHashMap<>();
    List<Child> kids = s.childrenOf(u);
    groups.put("Educators", s.educatorsFor(kids).stream().filter(x -> !x.id.equals(u.id)).collect(Collectors.toList()));
    groups.put("Family", s.familyOf(u).stream().filter(x -> !"invited".equals(x.accountState)).collect(Collectors.toList()));
    return groups;
  }

  private Object channelRecipients(Req q) {
    List<JsonObject> groups = new ArrayList<>();
    recipientGroups(q.user).forEach((title, users) -> {
      if (!users.isEmpty()) groups.add(Json.obj("title", title, "users", v.users(users)));
    });
    return Json.obj("recipients", groups, "meta", Views.meta());
  }

  private static void collectStrings(JsonElement e, Set<String> out) {
    if (e == null || e.isJsonNull()) return;
    if (e.isJsonPrimitive()) out.add(e.getAsString());
    else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectStrings(x, out);
    else for (String k : e.getAsJsonObject().keySet()) collectStrings(e.getAsJsonObject().get(k), out);
  }

  /** Creates a conversation with the named recipients (user ids or renlabex ids, in any shape). */
  private Object createChannel(Req q) {
    Set<String> values = new LinkedHashSet<>();
    collectStrings(q.json(), values);
    Set<String> allowed = new LinkedHashSet<>();
    recipientGroups(q.user).values().forEach(l -> l.forEach(u -> allowed.add(u.id)));
    Set<String> members = new LinkedHashSet<>();
    for (User u : s.users.values()) {
      if (u.id.equals(q.user.id) || !(values.contains(u.id) || values.contains(u.renlabexId))) continue;
      if (!allowed.contains(u.id)) throw new HttpError(403, "You can't message " + u.displayName());
      members.add(u.id);
    }
    if (members.isEmpty()) throw new HttpError(422, "A conversation needs at least one recipient");
    members.add(q.user.id);
    Channel ch = s.channels.values().stream().filter(c -> "conversation".equals(c.type)
        && new LinkedHashSet<>(c.memberIds).equals(members)).findFirst().orElse(null);
    if (ch == null) {
      ch = new Channel();
      ch.id = s.nextId();
      ch.type = "conversation";
      ch.memberIds.addAll(members);
      ch.createdAt = ch.updatedAt = new Date();
      s.channels.put(ch.id, ch);
    }
    ch.lastRead.put(q.user.id, new Date());
    return Json.obj("channel", v.channel(ch, q.user, 10), "meta", Views.meta());
  }

  private Object groupedUsers(Req q) {
    Channel ch = channel(q);
    List<User> users = s.channelAudience(ch).stream().map(s.users::get).collect(Collectors.toList());
    List<JsonObject> groups = new ArrayList<>();
    List<User> educators = users.stream().filter(User::isEducator).collect(Collectors.toList());
    List<User> families = users.stream().filter(u -> !u.isEducator()).collect(Collectors.toList());
    if (!educators.isEmpty()) groups.add(Json.obj("id", "educators", "name", "Educators", "users", v.users(educators)));
    if (!families.isEmpty()) groups.add(Json.obj("id", "families", "name", "Families", "users", v.users(families)));
    return Json.obj("grouped_users", groups, "meta", Views.meta());
  }

  private Object patchSetting(Req q) {
    Channel ch = channel(q);
    if (!"mute".equals(q.param(1))) throw new HttpError(404, "No setting " + q.param(1));
    JsonObject body = Json.unwrap(q.json(), "setting", "channel_setting");
    Boolean value = Json.bool(body, "value");
    if (value == null) value = Json.bool(Json.child(body, "boolean"), "value");
    if (value == null) throw new HttpError(422, "value is required");
    if (value) ch.muted.add(q.user.id);
    else ch.muted.remove(q.user.id);
    return null;
  }

  private Object items(Req q) {
    Channel ch = channel(q);
    Date before = Json.parseStrict(q.q("before_time"), "before_time");
    List<JsonObject> page = Views.newestFirst(ch.posts).stream().filter(p -> before == null || p.createdAt.before(before))
        .limit(Math.max(q.qInt("count", 10), 0)).map(p -> v.item(p, q.user, 2)).collect(Collectors.toList());
    return Json.obj("items", page, "meta", Views.meta());
  }

  private String message(JsonObject body) {
    String m = Json.str(body, "message", Json.str(body, "text"));
    return m == null ? null : m.trim();
  }

  private Object createPost(Req q) {
    Channel ch = channel(q);
    if (!v.canPost(ch, q.user)) throw new HttpError(403, "Only educators can post here");
    JsonObject body = Json.unwrap(q.json(), "post", "item");
    Post p = new Post();
    p.message = message(body);
    List<String> media = Api.orEmpty(a.mediumIds(body, q.user));
    if ((p.message == null || p.message.isEmpty()) && media.isEmpty()) throw new HttpError(422, "A post needs a message or media");
    p.id = s.nextId();
    p.channelId = ch.id;
    p.userId = q.user.id;
    p.mediumIds.addAll(media);
    p.createdAt = p.updatedAt = new Date();
    ch.posts.add(p);
    ch.updatedAt = p.createdAt;
    ch.lastRead.put(q.user.id, p.createdAt);
    String type = "community".equals(ch.type) ? "community_post" : "conversation";
    List<String> audience = s.channelAudience(ch);
    audience.removeAll(ch.muted);
    s.notify(audience, q.user, type, "created", q.user.displayName() + " sent a message",
        p.message == null || p.message.isEmpty() ? "Sent an attachment" : p.message,
        "channel_id", ch.id, "item_id", p.id, "post_id", p.id);
    return itemResponse(p, q.user, 0);
  }

  private Object editPost(Req q) {
    Post p = post(q);
    if (!q.user.id.equals(p.userId)) throw new HttpError(403, "Only the author can edit this post");
    JsonObject body = Json.unwrap(q.json(), "post", "item");
    String message = message(body);
    List<String> media = a.mediumIds(body, q.user);
    List<String> newMedia = media != null ? media : p.mediumIds;
    String newMessage = message != null ? message : p.message;
    if ((newMessage == null || newMessage.isEmpty()) && newMedia.isEmpty()) throw new HttpError(422, "A post needs a message or media");
    p.message = newMessage;
    if (media != null) {
      p.mediumIds.clear();
      p.mediumIds.addAll(media);
    }
    p.updatedAt = new Date();
    return itemResponse(p, q.user, 10);
  }

  private Object deletePost(Req q) {
    Post p = post(q);
    if (!q.user.id.equals(p.userId)) throw new HttpError(403, "Only the author can delete this post");
    s.channels.get(p.channelId).posts.remove(p);
    s.notifications.removeIf(n -> p.id.equals(n.refs.get("item_id")));
    return null;
  }

  private Object comments(Req q) {
    Post p = post(q);
    Date before = Json.parseStrict(q.q("before_time"), "before_time");
    List<Comment> newest = new ArrayList<>(p.comments);
    java.util.Collections.reverse(newest);
    List<JsonObject> page = newest.stream().filter(c -> before == null || c.createdAt.before(before))
        .limit(Math.max(q.qInt("count", 10), 0)).map(c -> v.comment(c, q.user, p)).collect(Collectors.toList());
    return Json.obj("comments", page, "meta", Views.meta());
  }

  private Object createComment(Req q) {
    Post p = post(q);
    Channel ch = s.channels.get(p.channelId);
    JsonObject body = Json.unwrap(q.json(), "comment");
    Comment c = new Comment();
    c.message = message(body);
    List<String> media = Api.orEmpty(a.mediumIds(body, q.user));
    if ((c.message == null || c.message.isEmpty()) && media.isEmpty()) throw new HttpError(422, "A comment needs a message or media");
    c.id = s.nextId();
    c.postId = p.id;
    c.userId = q.user.id;
    c.mediumIds.addAll(media);
    c.createdAt = c.updatedAt = new Date();
    p.comments.add(c);
    Set<String> audience = new LinkedHashSet<>();
    audience.add(p.userId);
    for (Comment x : p.comments) audience.add(x.userId);
    audience.removeAll(ch.muted);
    s.notify(audience, q.user, "community".equals(ch.type) ? "community_post" : "conversation", "commented",
        q.user.displayName() + " commented on a post", c.message == null || c.message.isEmpty() ? "Sent an attachment" : c.message,
        "channel_id", ch.id, "item_id", p.id, "post_id", p.id, "comment_id", c.id);
    return Json.obj("comment", v.comment(c, q.user, p), "meta", Views.meta());
  }

  private Object deleteComment(Req q) {
    Post p = post(q);
    Comment c = p.comments.stream().filter(x -> x.id.equals(q.param(2))).findFirst()
        .orElseThrow(() -> new HttpError(404, "No comment " + q.param(2)));
    if (!q.user.id.equals(c.userId) && !q.user.id.equals(p.userId)) throw new HttpError(403, "You can't delete this comment");
    p.comments.remove(c);
    s.notifications.removeIf(n -> c.id.equals(n.refs.get("comment_id")));
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // Routines, planning cycles, centres, videos, manage access

  private static <T> List<T> page(List<T> all, int offset, int count) {
    return all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + Math.max(count, 0)));
  }

  private static String next(int size, int offset, int count) {
    return offset + count < size ? String.valueOf(offset + count) : null;
  }

  private Object routines(Req q) {
    Set<String> ids = a.requestedChildren(q).stream().filter(c -> c.routines).map(c -> c.id).collect(Collectors.toSet());
    List<Store.Routine> all = s.routines.stream().filter(r -> ids.contains(r.childId))
        .sorted(Comparator.comparing((Store.Routine r) -> r.date).reversed()).collect(Collectors.toList());
    int offset = Api.offset(q.q("page_token"));
    int count = q.qInt("count", 10);
    List<JsonObject> out = new ArrayList<>();
    for (Store.Routine r : page(all, offset, count)) {
      List<JsonObject> events = r.events.stream().map(e -> Json.obj("id", e.id, "title", e.title, "description",
          e.description, "detail_colour", e.colour, "detail_medium", v.medium(s.media.get(e.mediumId)),
          "occurred_at", e.occurredAt, "created_at", e.occurredAt, "updated_at", e.occurredAt)).collect(Collectors.toList());
      out.add(Json.obj("id", r.id, "date", r.date, "centre_id", r.centreId, "created_at", r.createdAt,
          "updated_at", r.createdAt, "child", v.child(s.children.get(r.childId), q.user), "events", events));
    }
    return Json.obj("daily_routines", out, "next_page_token", next(all.size(), offset, count));
  }

  private Store.PlanningCycle planningCycle(User u, String id) {
    Store.PlanningCycle p = s.planningCycles.get(id);
    if (p == null) throw new HttpError(404, "No planning cycle " + id);
    if (p.childIds.stream().noneMatch(c -> s.canSee(u, s.children.get(c)))) throw new HttpError(403, "You can't see this plan");
    return p;
  }

  private Object planningCycles(Req q) {
    Set<String> ids = a.requestedChildren(q).stream().filter(c -> c.planning).map(c -> c.id).collect(Collectors.toSet());
    List<Store.PlanningCycle> all = s.planningCycles.values().stream().filter(p -> p.childIds.stream().anyMatch(ids::contains))
        .sorted(Comparator.comparing((Store.PlanningCycle p) -> p.updatedAt).reversed()).collect(Collectors.toList());
    int offset = Api.offset(q.q("page_token"));
    int count = q.qInt("count", 10);
    List<JsonObject> out = new ArrayList<>();
    for (Store.PlanningCycle p : page(all, offset, count)) {
      User author = s.users.get(p.userId);
      out.add(Json.obj("id", p.id, "title", p.title, "description", p.description,
          "display_subtitle", (author == null ? "" : author.displayName() + " · ") + v.centreName(p.centreId),
          "user", v.user(author), "child_count", p.childIds.size(), "comment_count", p.commentCount,
          "children", v.children(p.childIds, q.user), "created_at", p.createdAt, "updated_at", p.updatedAt));
    }
    return Json.obj("planning_cycles", out, "next_page_token", next(all.size(), offset, count));
  }

  private static String page(String title, String body) {
    return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<title>" + Views.escape(title) + "</title></head><body>" + body + "</body></html>";
  }

  private Object planningCyclePage(Req q) {
    Store.PlanningCycle p = planningCycle(q.user, q.param(0));
    User author = s.users.get(p.userId);
    StringBuilder sb = new StringBuilder("<h1>" + Views.escape(p.title) + "</h1>");
    sb.append("<p class=\"subtitle\">").append(Views.escape(author == null ? "" : author.displayName()))
        .append(" · ").append(Views.escape(v.centreName(p.centreId))).append("</p>");
    sb.append("<p>").append(Views.escape(p.description)).append("</p>");
    if (!p.goals.isEmpty()) {
      sb.append("<h2>Goals</h2><ul>");
      for (String g : p.goals) sb.append("<li>").append(Views.escape(g)).append("</li>");
      sb.append("</ul>");
    }
    sb.append("<h2>Children</h2><ul>");
    for (String id : p.childIds) sb.append("<li>").append(Views.escape(s.children.get(id).displayName())).append("</li>");
    sb.append("</ul>");
    return Res.text(200, "text/html; charset=utf-8", page(p.title, sb.toString()));
  }

  private Object centre(Req q) {
    Store.Centre c = s.centres.get(q.param(0));
    if (c == null) throw new HttpError(404, "No centre " + q.param(0));
    if (!s.centreIdsOf(q.user).contains(c.id)) throw new HttpError(403, "Your children are not at this centre");
    return Json.obj("centre", Json.obj("id", c.id, "name", c.name, "profile_medium", v.medium(s.media.get(c.avatarId)),
        "media", v.media(c.photoIds), "contact_number", c.contactNumber, "contact_address", c.contactAddress,
        "email_address", c.emailAddress, "website", c.website, "about", c.about));
  }

  private Object videos(Req q) {
    int offset = Api.offset(q.q("page_token"));
    int count = q.qInt("page_size", 10);
    List<JsonObject> out = new ArrayList<>();
    for (Store.Video x : page(s.videos, offset, count)) {
      String url = v.fileUrl(s.media.get(x.thumbId));
      out.add(Json.obj("id", x.id, "title", x.title, "description", x.description, "duration", x.duration,
          "thumbnail_urls", Json.obj("default", url, "medium", url, "high", url, "standard", url)));
    }
    return Json.obj("videos", out, "next_page_token", next(s.videos.size(), offset, count));
  }

  /** The one-time page: a look-up by its signed-in user (the app resolving the redirect) leaves it for the web view. */
  private Object managePage(Req q) {
    User user = s.users.get(s.manageLinks.get(q.param(0)));
    if (user == null) throw new HttpError(404, "Unknown or used link");
    if (q.user != user) s.manageLinks.remove(q.param(0));
    List<Child> managed = s.childrenOf(user).stream().filter(c -> c.manage && c.managePassthrough).collect(Collectors.toList());
    if (managed.isEmpty()) return Res.text(403, "text/html; charset=utf-8", page("Manage access", "<p>No access to manage.</p>"));
    StringBuilder sb = new StringBuilder("<h1>Manage access</h1><p>Signed in as ")
        .append(Views.escape(user.displayName())).append("</p><ul>");
    for (Child c : managed) {
      sb.append("<li>").append(Views.escape(c.displayName())).append(": ");
      sb.append(Views.escape(c.familyIds.stream().map(s.users::get).filter(Objects::nonNull).map(User::displayName)
          .collect(Collectors.joining(", ")))).append("</li>");
    }
    return Res.text(200, "text/html; charset=utf-8", page("Manage access", sb.append("</ul>").toString()));
  }

  // ---------------------------------------------------------------------------------------------
  // Store

  private Store.Pack pack(String id) {
    Store.Pack p = s.packs.get(id);
    if (p == null) throw new HttpError(404, "No artwork pack " + id);
    return p;
  }

  private JsonObject pack(Store.Pack p) {
    String base = s.baseUrl + "/api/v1/store/artwork_packs/" + p.id;
    List<JsonObject> sections = p.sections.stream().map(sec -> Json.obj("name", sec.name, "image_urls",
        sec.items.stream().map(i -> base + "/files/" + preview(i)).collect(Collectors.toList()))).collect(Collectors.toList());
    return Json.obj("id", p.id, "name", p.name, "description", p.description, "is_free", p.free,
        "skus", Json.obj("google_play", p.sku), "icon_url", v.fileUrl(s.media.get(p.iconId)),
        "feature_medium", v.medium(s.media.get(p.featureId)), "promo_medium", v.medium(s.media.get(p.featureId)),
        "pack_zip_url", base + "/pack.zip", "artwork_sections", sections);
  }

  private Object categories(Req q) {
    Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
    for (Store.Pack p : s.packs.values()) byCategory.computeIfAbsent(p.category, k -> new ArrayList<>()).add(pack(p));
    List<JsonObject> out = new ArrayList<>();
    byCategory.forEach((name, packs) -> out.add(Json.obj("name", name, "artwork_packs", packs)));
    return Json.obj("artwork_categories", out, "meta", Views.meta());
  }

  /** The store shows each SVG item as the PNG beside it; the editor reads the SVG from the pack's zip. */
  private static String preview(String item) {
    return item.replaceFirst("\\.svg$", ".png");
  }

  private byte[] artworkFile(Store.Pack p, String item) {
    if (item.contains("..") || p.sections.stream().noneMatch(sec -> sec.items.contains(item)
        || sec.items.stream().anyMatch(i -> preview(i).equals(item)))) {
      throw new HttpError(404, "No artwork " + item);
    }
    Path file = s.artworkDir.resolve(p.id).resolve(item);
    try {
      return Files.readAllBytes(file);
    } catch (IOException e) {
      throw new HttpError(500, "Missing artwork file " + file);
    }
  }

  /** The pack's zip, built from its files beside the seed plus the meta.json the app reads. */
  private Object packZip(Req q) {
    Store.Pack p = pack(q.param(0));
    if (!q.user.purchases.contains(p.id)) throw new HttpError(403, "This pack was not purchased");
    List<JsonObject> sections = p.sections.stream().map(sec -> Json.obj("name", sec.name, "items", sec.items))
        .collect(Collectors.toList());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(new ZipEntry("meta.json"));
      zip.write(Json.obj("name", p.name, "pack", sections).toString().getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
      Set<String> written = new LinkedHashSet<>();
      for (Store.Section sec : p.sections) {
        for (String item : sec.items) {
          if (!written.add(item)) continue;
          zip.putNextEntry(new ZipEntry(item));
          zip.write(artworkFile(p, item));
          zip.closeEntry();
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return new Res(200, "application/zip", bytes.toByteArray());
  }
}
