package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * The backend's in-memory state and the rules over it (who sees which child, moment and channel).
 * Tests may read and change it; lock on the store while doing so if the app may be calling in.
 */
public final class Store {
  public static final String MOMENT = "families_moment";
  public static final String NOTE = "education_note";
  public static final String STORY = "education_story";
  static final long ACCESS_TOKEN_SECONDS = 7200;

  public final String baseUrl;
  public final Map<String, User> users = new LinkedHashMap<>();
  public final Map<String, Centre> centres = new LinkedHashMap<>();
  public final Map<String, Child> children = new LinkedHashMap<>();
  public final Map<String, Medium> media = new LinkedHashMap<>();
  /** Stored files by S3 key: uploads and generated images. */
  public final Map<String, StoredFile> files = new LinkedHashMap<>();
  /** Families moments, education notes and education stories, by id. */
  public final Map<String, Moment> moments = new LinkedHashMap<>();
  public final Map<String, Channel> channels = new LinkedHashMap<>();
  public final Map<String, Invitation> invitations = new LinkedHashMap<>();
  public final List<Notification> notifications = new ArrayList<>();
  public final Map<String, Sticker> stickers = new LinkedHashMap<>();
  public final Map<String, Pack> packs = new LinkedHashMap<>();
  public final List<Routine> routines = new ArrayList<>();
  public final Map<String, PlanningCycle> planningCycles = new LinkedHashMap<>();
  public final List<Video> videos = new ArrayList<>();
  public final Map<String, Token> tokens = new LinkedHashMap<>();
  public final Map<String, String> onboardingTokens = new LinkedHashMap<>();
  /** Issued S3 form uploads by key. */
  public final Map<String, Upload> uploads = new LinkedHashMap<>();
  /** Click-tracking links by token. */
  public final Map<String, String> clickLinks = new LinkedHashMap<>();
  /** One-time manage-access pages: user id by code. */
  public final Map<String, String> manageLinks = new LinkedHashMap<>();
  /** Notification preference templates from the seed; each user gets a copy on creation. */
  final List<Pref> prefTemplates = new ArrayList<>();
  Path artworkDir;

  private final AtomicLong sequence = new AtomicLong(1000);
  private final SecureRandom random = new SecureRandom();

  Store(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  // ---------------------------------------------------------------------------------------------
  // Model

  public static final class User {
    public String id, renlabexId, email, password, firstName, lastName;
    /** "onboarding", "active" or "invited" (created by an invitation, not signed up yet). */
    public String accountState = "active";
    /** "family" or "educator". */
    public String role = "family";
    public String centreId, avatarId;
    public Date createdAt = new Date();
    public final List<String> purchases = new ArrayList<>();
    public final List<JsonObject> announcements = new ArrayList<>();
    public final Map<String, Pref> prefs = new LinkedHashMap<>();
    public int testPushes;

    public String displayName() {
      String n = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
      return n.isEmpty() ? email : n;
    }

    public boolean isEducator() {
      return "educator".equals(role);
    }
  }

  public static final class Centre {
    public String id, name, about, contactNumber, contactAddress, emailAddress, website, avatarId;
    public final List<String> photoIds = new ArrayList<>();
  }

  public static final class Child {
    public String id, renlabexId, firstName, lastName, birthday, gender = "undefined", avatarId;
    public boolean consented = true, routines, planning, manage, managePassthrough;
    public final List<String> centreIds = new ArrayList<>();
    public final List<String> familyIds = new ArrayList<>();
    public final List<String> adminFamilyIds = new ArrayList<>();
    public Date createdAt = new Date();

    public String displayName() {
      return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public boolean hasMember(String userId) {
      return familyIds.contains(userId) || adminFamilyIds.contains(userId);
    }
  }

  public static final class Medium {
    public String id, userId, type, contentType, fileName, key, token, color;
    public int width, height;
    public long fileSize;
    /** True once its file is stored (S3 form POST done, or generated). */
    public boolean uploaded;
    public Date createdAt = new Date();
  }

  public static final class StoredFile {
    public final String contentType;
    public final byte[] bytes;

    public StoredFile(String contentType, byte[] bytes) {
      this.contentType = contentType;
      this.bytes = bytes;
    }
  }

  public static final class Upload {
    public String key, mediumId, policy, signature, accessKey, contentType;
  }

  public static final class Moment {
    public String id, kind = MOMENT, userId, centreId, title, content, html;
    public final List<String> childIds = new ArrayList<>();
    public final List<String> recipientIds = new ArrayList<>();
    public final List<String> mediumIds = new ArrayList<>();
    public final List<String> documentIds = new ArrayList<>();
    public boolean sharedInclusive = true, sharedWithEducators, multiple;
    public Date date = new Date(), createdAt = new Date(), updatedAt = new Date();
    public final Set<String> likes = new LinkedHashSet<>();
    public final List<Reaction> reactions = new ArrayList<>();
    public final List<JsonObject> learningTags = new ArrayList<>();
    public final List<JsonObject> prompts = new ArrayList<>();
    public final Set<String> viewers = new LinkedHashSet<>();
  }

  public static final class Reaction {
    public String id, momentId, userId, type, text, stickerId, promptedResponseId;
    public final List<String> mediumIds = new ArrayList<>();
    public Date createdAt = new Date(), updatedAt = new Date();
  }

  public static final class Channel {
    /** "conversation" or "community". */
    public String id, type = "conversation", title, centreId;
    public final List<String> memberIds = new ArrayList<>();
    /** Oldest first. */
    public final List<Post> posts = new ArrayList<>();
    public final Map<String, Date> lastRead = new HashMap<>();
    public final Set<String> muted = new LinkedHashSet<>();
    public Date createdAt = new Date(), updatedAt = new Date();
  }

  public static final class Post {
    public String id, channelId, userId, message;
    public boolean announcement;
    /** Set for a shared article (title, description, target_url, ...): the item is an article, not a post. */
    public JsonObject article;
    public final List<String> mediumIds = new ArrayList<>();
    /** Oldest first. */
    public final List<Comment> comments = new ArrayList<>();
    public Date createdAt = new Date(), updatedAt = new Date();
  }

  public static final class Comment {
    public String id, postId, userId, message;
    public final List<String> mediumIds = new ArrayList<>();
    public Date createdAt = new Date(), updatedAt = new Date();
  }

  public static final class Invitation {
    /** type "family" or "guardian"; status "pending", "accepted" or "declined". */
    public String id, type = "family", fromUserId, email, centreId, message, status = "pending";
    public final List<String> childIds = new ArrayList<>();
    public final List<String> adminChildIds = new ArrayList<>();
    public Date createdAt = new Date();
  }

  public static final class Notification {
    /** type: moment, note, story, conversation, community_post, planning_cycle. */
    public String id, userId, actorId, type, action, title, message;
    public final Map<String, String> refs = new LinkedHashMap<>();
    public Date createdAt = new Date();
    public Date viewedAt;
  }

  public static final class Sticker {
    public String id, collectionName, label, color, imageId;
  }

  public static final class Pack {
    public String id, name, description, category, sku, color, iconId, featureId;
    public boolean free;
    public final List<Section> sections = new ArrayList<>();
  }

  public static final class Section {
    public String name;
    public final List<String> items = new ArrayList<>();
  }

  public static final class Routine {
    public String id, childId, centreId;
    public Date date, createdAt = new Date();
    public final List<RoutineEvent> events = new ArrayList<>();
  }

  public static final class RoutineEvent {
    public String id, title, description, colour, mediumId;
    public Date occurredAt;
  }

  public static final class PlanningCycle {
    public String id, title, description, userId, centreId;
    public final List<String> childIds = new ArrayList<>();
    public final List<String> goals = new ArrayList<>();
    public int commentCount;
    public Date createdAt = new Date(), updatedAt = new Date();
  }

  public static final class Video {
    public String id, title, description, color, thumbId;
    public int duration;
  }

  /** A notification preference: type "boolean" or "single_select"; channel "email" or "push". */
  public static final class Pref {
    public String id, channel, type, title, value;
    public final List<String[]> options = new ArrayList<>();

    Pref copy() {
      Pref p = new Pref();
      p.id = id;
      p.channel = channel;
      p.type = type;
      p.title = title;
      p.value = value;
      p.options.addAll(options);
      return p;
    }
  }

  public static final class Token {
    public String accessToken, refreshToken, userId;
    public Date createdAt = new Date(), expiresAt;
  }

  // ---------------------------------------------------------------------------------------------
  // Accessors for tests

  public User user(String id) {
    return users.get(id);
  }

  public User userByEmail(String email) {
    if (email == null) return null;
    for (User u : users.values()) if (email.trim().equalsIgnoreCase(u.email)) return u;
    return null;
  }

  public Child child(String id) {
    return children.get(id);
  }

  public Child childNamed(String firstName) {
    for (Child c : children.values()) if (c.firstName != null && c.firstName.equalsIgnoreCase(firstName)) return c;
    return null;
  }

  public Moment moment(String id) {
    return moments.get(id);
  }

  public Channel channel(String id) {
    return channels.get(id);
  }

  public Invitation invitation(String id) {
    return invitations.get(id);
  }

  public Medium medium(String id) {
    return media.get(id);
  }

  /** Families moments that include the child, newest first. */
  public List<Moment> momentsOf(String childId) {
    return moments.values().stream().filter(m -> MOMENT.equals(m.kind) && m.childIds.contains(childId))
        .sorted(NEWEST_CREATED).collect(Collectors.toList());
  }

  /** The user's activity stream, newest first. */
  public List<Notification> notificationsFor(String userId) {
    return notifications.stream().filter(n -> n.userId.equals(userId))
        .sorted(Comparator.comparing((Notification n) -> n.createdAt).reversed()).collect(Collectors.toList());
  }

  /** Issues an OAuth token for the user, as a password grant would. */
  public Token issueToken(User user) {
    Token t = new Token();
    t.accessToken = secret(32);
    t.refreshToken = secret(32);
    t.userId = user.id;
    t.expiresAt = new Date(System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000);
    tokens.put(t.accessToken, t);
    return t;
  }

  /** Makes every access token expired (refresh tokens stay valid), to exercise the refresh flow. */
  public void expireAccessTokens() {
    for (Token t : tokens.values()) t.expiresAt = new Date(0);
  }

  /** A click-tracking URL on this backend that redirects to {@code target}. */
  public String trackedLink(String target) {
    String token = secret(12);
    clickLinks.put(token, target);
    return baseUrl + "/ls/click?upn=" + token;
  }

  // ---------------------------------------------------------------------------------------------
  // Rules

  static final Comparator<Moment> NEWEST_CREATED =
      Comparator.comparing((Moment m) -> m.createdAt).thenComparing(m -> m.id).reversed();
  static final Comparator<Moment> NEWEST_DATE =
      Comparator.comparing((Moment m) -> m.date).thenComparing(m -> m.createdAt).thenComparing(m -> m.id).reversed();

  String nextId() {
    return String.valueOf(sequence.incrementAndGet());
  }

  String secret(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x));
    return sb.toString();
  }

  User authenticate(String header) {
    if (header == null) return null;
    String[] parts = header.trim().split("\\s+", 2);
    if (parts.length != 2 || !parts[0].equalsIgnoreCase("bearer")) return null;
    Token t = tokens.get(parts[1]);
    if (t == null || t.expiresAt.before(new Date())) return null;
    return users.get(t.userId);
  }

  boolean canSee(User u, Child c) {
    if (u == null || c == null) return false;
    if (c.hasMember(u.id)) return true;
    return u.isEducator() && c.centreIds.contains(u.centreId);
  }

  boolean isAdmin(User u, Child c) {
    return u != null && c != null && c.adminFamilyIds.contains(u.id);
  }

  /** Children the user belongs to, in creation order. */
  List<Child> childrenOf(User u) {
    return children.values().stream().filter(c -> c.hasMember(u.id)).collect(Collectors.toList());
  }

  boolean canSee(User u, Moment m) {
    if (u == null || m == null) return false;
    if (!MOMENT.equals(m.kind)) return m.childIds.stream().anyMatch(id -> canSee(u, children.get(id)));
    if (u.id.equals(m.userId) || m.recipientIds.contains(u.id)) return true;
    for (String id : m.childIds) {
      Child c = children.get(id);
      if (c == null) continue;
      if (m.sharedInclusive && c.hasMember(u.id)) return true;
      if (m.sharedWithEducators && u.isEducator() && c.centreIds.contains(u.centreId)) return true;
    }
    return false;
  }

  /** Users who see the moment (for notifications). */
  List<String> audienceOf(Moment m) {
    return users.values().stream().filter(u -> canSee(u, m)).map(u -> u.id).collect(Collectors.toList());
  }

  /** Family members: people sharing one of the user's children, and people they invited. */
  List<User> familyOf(User u) {
    Set<String> ids = new LinkedHashSet<>();
    for (Child c : childrenOf(u)) {
      ids.addAll(c.familyIds);
      ids.addAll(c.adminFamilyIds);
    }
    for (Invitation i : invitations.values()) {
      if (!"family".equals(i.type)) continue;
      User invitee = userByEmail(i.email);
      if (invitee == null) continue;
      if (i.fromUserId.equals(u.id) && i.status.equals("pending")) ids.add(invitee.id);
      if (invitee.id.equals(u.id) && i.status.equals("pending")) ids.add(i.fromUserId);
    }
    ids.remove(u.id);
    return ids.stream().map(users::get).filter(Objects::nonNull).filter(x -> !x.isEducator())
        .collect(Collectors.toList());
  }

  List<Invitation> pendingInvitationsFor(User u) {
    return invitations.values().stream()
        .filter(i -> i.status.equals("pending") && u.email != null && u.email.equalsIgnoreCase(i.email))
        .collect(Collectors.toList());
  }

  /** Educators at the centres of the given children. */
  List<User> educatorsFor(Collection<Child> kids) {
    Set<String> centreIds = new LinkedHashSet<>();
    for (Child c : kids) centreIds.addAll(c.centreIds);
    return users.values().stream().filter(u -> u.isEducator() && centreIds.contains(u.centreId))
        .collect(Collectors.toList());
  }

  Set<String> centreIdsOf(User u) {
    Set<String> ids = new LinkedHashSet<>();
    if (u.isEducator()) ids.add(u.centreId);
    for (Child c : childrenOf(u)) ids.addAll(c.centreIds);
    return ids;
  }

  boolean isMember(User u, Channel ch) {
    if (ch.memberIds.contains(u.id)) return true;
    return "community".equals(ch.type) && centreIdsOf(u).contains(ch.centreId);
  }

  /** Everyone who receives a channel's news: members, or for a community channel its families. */
  List<String> channelAudience(Channel ch) {
    return users.values().stream().filter(u -> isMember(u, ch)).map(u -> u.id).collect(Collectors.toList());
  }

  List<Channel> channelsOf(User u) {
    return channels.values().stream().filter(ch -> isMember(u, ch)).collect(Collectors.toList());
  }

  /** Records an activity-stream entry for each recipient but the actor. */
  List<Notification> notify(Collection<String> recipients, User actor, String type, String action, String title,
      String message, String... refs) {
    List<Notification> out = new ArrayList<>();
    for (String userId : new LinkedHashSet<>(recipients)) {
      if (actor != null && userId.equals(actor.id)) continue;
      User target = users.get(userId);
      if (target == null || "invited".equals(target.accountState)) continue;
      Notification n = new Notification();
      n.id = nextId();
      n.userId = userId;
      n.actorId = actor == null ? null : actor.id;
      n.type = type;
      n.action = action;
      n.title = title;
      n.message = message;
      for (int i = 0; i + 1 < refs.length; i += 2) if (refs[i + 1] != null) n.refs.put(refs[i], refs[i + 1]);
      notifications.add(n);
      out.add(n);
    }
    return out;
  }

  User newUser(String email, String firstName, String lastName, String password, String state) {
    User u = new User();
    u.id = nextId();
    u.renlabexId = "rx-user-" + u.id;
    u.email = email;
    u.firstName = firstName;
    u.lastName = lastName;
    u.password = password;
    u.accountState = state;
    u.avatarId = generatedImage(u.id, colorFor(u.id), 96, 96).id;
    for (Pref p : prefTemplates) u.prefs.put(p.id, p.copy());
    users.put(u.id, u);
    return u;
  }

  /** A new medium record waiting for its file (the S3 form upload). */
  Medium newMedium(String userId, String type, String contentType, int width, int height, String fileName, long size) {
    Medium m = new Medium();
    m.id = nextId();
    m.userId = userId;
    m.type = type;
    m.contentType = contentType;
    m.width = width;
    m.height = height;
    m.fileName = fileName;
    m.fileSize = size;
    m.token = secret(8);
    m.key = "uploads/" + m.id + "/" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
    media.put(m.id, m);
    return m;
  }

  /** A medium whose file is stored right away (profile images sent in a multipart form). */
  Medium storedMedium(String userId, String contentType, byte[] bytes, String fileName) {
    Medium m = newMedium(userId, "image", contentType == null ? "image/jpeg" : contentType, 0, 0, fileName, bytes.length);
    int[] size = imageSize(bytes);
    m.width = size[0];
    m.height = size[1];
    files.put(m.key, new StoredFile(m.contentType, bytes));
    m.uploaded = true;
    return m;
  }

  /** A generated solid-colour PNG medium (seed pictures and default avatars). */
  Medium generatedImage(String userId, String color, int width, int height) {
    Medium m = newMedium(userId, "image", "image/png", width, height, "image.png", 0);
    byte[] png = Multipart.png(color, width, height);
    m.fileSize = png.length;
    m.color = color;
    files.put(m.key, new StoredFile("image/png", png));
    m.uploaded = true;
    return m;
  }

  static String colorFor(String seed) {
    String[] palette = {"#E07A5F", "#3D405B", "#81B29A", "#F2CC8F", "#6D597A", "#4C9A8A", "#B5838D", "#457B9D"};
    return palette[Math.floorMod(seed.hashCode(), palette.length)];
  }

  /** Width and height of a PNG, GIF or JPEG, or 0x0. */
  static int[] imageSize(byte[] b) {
    if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
      return new int[] {readInt(b, 16), readInt(b, 20)};
    }
    if (b.length > 10 && b[0] == 'G' && b[1] == 'I') {
      return new int[] {(b[6] & 0xff) | (b[7] & 0xff) << 8, (b[8] & 0xff) | (b[9] & 0xff) << 8};
    }
    for (int i = 2; b.length > 4 && (b[0] & 0xff) == 0xFF && i + 9 < b.length; ) {
      if ((b[i] & 0xff) != 0xFF) break;
      int marker = b[i + 1] & 0xff;
      int len = (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
      if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
        return new int[] {(b[i + 7] & 0xff) << 8 | (b[i + 8] & 0xff), (b[i + 5] & 0xff) << 8 | (b[i + 6] & 0xff)};
      }
      i += 2 + len;
    }
    return new int[] {0, 0};
  }

  private static int readInt(byte[] b, int i) {
    return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
  }

  // ---------------------------------------------------------------------------------------------
  // Seed

  /** Clears everything and loads the seed file (and the artwork files beside it). */
  void load(Path seedFile) {
    JsonObject seed;
    try {
      seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read seed " + seedFile, e);
    }
    for (Map<?, ?> m : List.of(users, centres, children, media, files, moments, channels, invitations, stickers, packs,
        planningCycles, tokens, onboardingTokens, uploads, clickLinks, manageLinks)) {
      m.clear();
    }
    for (List<?> l : List.of(notifications, routines, videos, prefTemplates)) l.clear();
    sequence.set(1000);
    artworkDir = seedFile.toAbsolutePath().getParent().resolve("seed").resolve("artwork");

    for (JsonObject o : list(seed, "notification_preferences")) {
      Pref p = new Pref();
      p.id = Json.str(o, "id");
      p.channel = Json.str(o, "channel", "push");
      p.type = Json.str(o, "type", "boolean");
      p.title = Json.str(o, "title");
      p.value = Json.str(o, "value");
      for (JsonObject opt : list(o, "options")) p.options.add(new String[] {Json.str(opt, "value"), Json.str(opt, "title")});
      prefTemplates.add(p);
    }
    for (JsonObject o : list(seed, "centres")) {
      Centre c = new Centre();
      c.id = Json.str(o, "id");
      c.name = Json.str(o, "name");
      c.about = Json.str(o, "about");
      c.contactNumber = Json.str(o, "contact_number");
      c.contactAddress = Json.str(o, "contact_address");
      c.emailAddress = Json.str(o, "email_address");
      c.website = Json.str(o, "website");
      c.avatarId = generatedImage(null, Json.str(o, "color", colorFor(c.id)), 96, 96).id;
      for (String color : strings(o, "photos")) c.photoIds.add(generatedImage(null, color, 320, 240).id);
      // The centre's documents travel in its media list too.
      for (String name : strings(o, "documents")) {
        byte[] pdf = ("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
        Medium d = newMedium(null, "document", "application/pdf", 0, 0, name, pdf.length);
        files.put(d.key, new StoredFile("application/pdf", pdf));
        d.uploaded = true;
        c.photoIds.add(d.id);
      }
      centres.put(c.id, c);
    }
    for (JsonObject o : list(seed, "users")) {
      User u = new User();
      u.id = Json.str(o, "id");
      u.renlabexId = Json.str(o, "renlabex_id", "rx-user-" + u.id);
      u.email = Json.str(o, "email");
      u.password = Json.str(o, "password");
      u.firstName = Json.str(o, "first_name");
      u.lastName = Json.str(o, "last_name");
      u.accountState = Json.str(o, "account_state", "active");
      u.role = Json.str(o, "role", "family");
      u.centreId = Json.str(o, "centre_id");
      u.purchases.addAll(strings(o, "purchases"));
      u.avatarId = generatedImage(u.id, Json.str(o, "color", colorFor(u.id)), 96, 96).id;
      for (Pref p : prefTemplates) u.prefs.put(p.id, p.copy());
      users.put(u.id, u);
    }
    for (JsonObject o : list(seed, "children")) {
      Child c = new Child();
      c.id = Json.str(o, "id");
      c.renlabexId = Json.str(o, "renlabex_id");
      c.firstName = Json.str(o, "first_name");
      c.lastName = Json.str(o, "last_name");
      c.birthday = Json.str(o, "birthday");
      c.gender = Json.str(o, "gender", "undefined");
      c.consented = !Boolean.FALSE.equals(Json.bool(o, "consented"));
      c.centreIds.addAll(strings(o, "centre_ids"));
      c.familyIds.addAll(strings(o, "family_ids"));
      c.adminFamilyIds.addAll(strings(o, "admin_family_ids"));
      JsonObject p = Json.child(o, "permissions");
      c.routines = Boolean.TRUE.equals(Json.bool(p, "daily_routines"));
      c.planning = Boolean.TRUE.equals(Json.bool(p, "planning_cycles"));
      c.manage = Boolean.TRUE.equals(Json.bool(p, "renlabex_manage"));
      c.managePassthrough = Boolean.TRUE.equals(Json.bool(p, "passthrough"));
      c.avatarId = generatedImage(null, Json.str(o, "color", colorFor(c.id)), 96, 96).id;
      children.put(c.id, c);
    }
    for (JsonObject o : list(seed, "invitations")) {
      Invitation i = new Invitation();
      i.id = Json.str(o, "id");
      i.type = Json.str(o, "type", "family");
      i.fromUserId = Json.str(o, "from");
      i.email = Json.str(o, "email");
      i.centreId = Json.str(o, "centre_id");
      i.message = Json.str(o, "message");
      i.childIds.addAll(strings(o, "child_ids"));
      i.adminChildIds.addAll(strings(o, "admin_child_ids"));
      invitations.put(i.id, i);
    }
    for (JsonObject o : list(seed, "stories")) {
      Moment m = new Moment();
      m.id = Json.str(o, "id");
      m.kind = Json.str(o, "type", STORY);
      m.userId = Json.str(o, "author");
      m.centreId = Json.str(o, "centre_id");
      m.title = Json.str(o, "title");
      m.html = Json.str(o, "text");
      m.content = Json.str(o, "excerpt", m.html == null ? null : m.html.replaceAll("<[^>]+>", "").trim());
      m.childIds.addAll(strings(o, "child_ids"));
      m.date = m.createdAt = m.updatedAt = Json.parseOr(Json.str(o, "date"), new Date());
      m.sharedInclusive = true;
      for (JsonObject media : list(o, "media")) {
        m.mediumIds.add(generatedImage(m.userId, Json.str(media, "color"), Json.integer(media, "width", 320),
            Json.integer(media, "height", 240)).id);
      }
      m.learningTags.addAll(list(o, "learning_tags"));
      m.prompts.addAll(list(o, "prompts"));
      m.likes.addAll(strings(o, "liked_by"));
      for (JsonObject c : list(o, "comments")) {
        Reaction r = new Reaction();
        r.id = nextId();
        r.momentId = m.id;
        r.userId = Json.str(c, "author");
        r.type = "text";
        r.text = Json.str(c, "message");
        r.createdAt = r.updatedAt = Json.parseOr(Json.str(c, "at"), m.createdAt);
        m.reactions.add(r);
      }
      moments.put(m.id, m);
      List<String> families = users.values().stream()
          .filter(u -> !u.isEducator() && m.childIds.stream().anyMatch(id -> children.get(id).hasMember(u.id)))
          .map(u -> u.id).collect(Collectors.toList());
      User author = users.get(m.userId);
      boolean story = STORY.equals(m.kind);
      for (Notification n : notify(families, author, story ? "story" : "note", "created",
          author.displayName() + (story ? " published a story" : " shared a note"),
          story ? m.title : m.content, story ? "story_id" : "note_id", m.id, "centre_id", m.centreId)) {
        n.createdAt = m.createdAt;
      }
    }
    for (JsonObject o : list(seed, "routines")) {
      Routine r = new Routine();
      r.id = Json.str(o, "id");
      r.childId = Json.str(o, "child_id");
      Child c = children.get(r.childId);
      r.centreId = c.centreIds.isEmpty() ? null : c.centreIds.get(0);
      r.date = r.createdAt = Json.parse(Json.str(o, "date"));
      int n = 0;
      for (JsonObject e : list(o, "events")) {
        RoutineEvent ev = new RoutineEvent();
        ev.id = r.id + "-" + (++n);
        ev.title = Json.str(e, "title");
        ev.description = Json.str(e, "description");
        ev.colour = Json.str(e, "colour", "#81B29A");
        ev.occurredAt = Json.parseOr(Json.day(r.date) + "T" + Json.str(e, "time", "09:00") + ":00.000+0000", r.date);
        ev.mediumId = generatedImage(null, ev.colour, 48, 48).id;
        r.events.add(ev);
      }
      routines.add(r);
    }
    for (JsonObject o : list(seed, "planning_cycles")) {
      PlanningCycle p = new PlanningCycle();
      p.id = Json.str(o, "id");
      p.title = Json.str(o, "title");
      p.description = Json.str(o, "description");
      p.userId = Json.str(o, "author");
      p.centreId = Json.str(o, "centre_id");
      p.childIds.addAll(strings(o, "child_ids"));
      p.goals.addAll(strings(o, "goals"));
      p.commentCount = Json.integer(o, "comment_count", 0);
      p.createdAt = Json.parseOr(Json.str(o, "created_at"), new Date());
      p.updatedAt = Json.parseOr(Json.str(o, "updated_at"), p.createdAt);
      planningCycles.put(p.id, p);
      List<String> families = users.values().stream()
          .filter(u -> !u.isEducator() && p.childIds.stream().anyMatch(id -> children.get(id).hasMember(u.id)))
          .map(u -> u.id).collect(Collectors.toList());
      User author = users.get(p.userId);
      for (Notification n : notify(families, author, "planning_cycle", "created",
          author.displayName() + " shared a plan", p.title, "planning_cycle_id", p.id)) {
        n.createdAt = p.updatedAt;
      }
    }
    for (JsonObject o : list(seed, "stickers")) {
      Sticker s = new Sticker();
      s.id = Json.str(o, "id");
      s.collectionName = Json.str(o, "collection_name");
      s.label = Json.str(o, "label");
      s.color = Json.str(o, "color");
      s.imageId = generatedImage(null, s.color, 64, 64).id;
      stickers.put(s.id, s);
    }
    for (JsonObject o : list(seed, "artwork_packs")) {
      Pack p = new Pack();
      p.id = Json.str(o, "id");
      p.name = Json.str(o, "name");
      p.description = Json.str(o, "description");
      p.category = Json.str(o, "category");
      p.sku = Json.str(o, "sku");
      p.color = Json.str(o, "color");
      p.free = Boolean.TRUE.equals(Json.bool(o, "is_free"));
      p.iconId = generatedImage(null, p.color, 64, 64).id;
      p.featureId = generatedImage(null, p.color, 320, 180).id;
      for (JsonObject s : list(o, "sections")) {
        Section sec = new Section();
        sec.name = Json.str(s, "name");
        sec.items.addAll(strings(s, "items"));
        p.sections.add(sec);
      }
      packs.put(p.id, p);
    }
    for (JsonObject o : list(seed, "videos")) {
      Video v = new Video();
      v.id = Json.str(o, "id");
      v.title = Json.str(o, "title");
      v.description = Json.str(o, "description");
      v.duration = Json.integer(o, "duration", 60);
      v.color = Json.str(o, "color");
      v.thumbId = generatedImage(null, v.color, 160, 90).id;
      videos.add(v);
    }
    for (JsonObject o : list(seed, "announcements")) {
      User u = users.get(Json.str(o, "user"));
      JsonObject a = o.deepCopy();
      a.remove("user");
      JsonObject style = Json.child(Json.child(a, "takeover"), "style");
      if (style != null) {
        List<String> colors = strings(style, "colors");
        String color = colors.isEmpty() ? "#457B9D" : colors.get(0);
        if (Json.str(style, "icon_url") == null) {
          style.addProperty("icon_url", baseUrl + "/s3/" + generatedImage(null, color, 64, 64).key);
        }
        if (Json.str(style, "background_svg_url") == null) {
          String key = "generated/" + nextId() + ".svg";
          String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\"><rect width=\"100\" "
              + "height=\"100\" fill=\"" + (colors.size() > 1 ? colors.get(1) : color) + "\"/></svg>";
          files.put(key, new StoredFile("image/svg+xml", svg.getBytes(StandardCharsets.UTF_8)));
          style.addProperty("background_svg_url", baseUrl + "/s3/" + key);
        }
      }
      u.announcements.add(a);
    }
    for (JsonObject o : list(seed, "channels")) {
      Channel ch = new Channel();
      ch.id = Json.str(o, "id");
      ch.type = Json.str(o, "type", "community");
      ch.title = Json.str(o, "title");
      ch.centreId = Json.str(o, "centre_id");
      ch.memberIds.addAll(strings(o, "members"));
      ch.createdAt = ch.updatedAt = Json.parseOr(Json.str(o, "created_at"), new Date());
      for (JsonObject p : list(o, "posts")) {
        Post post = new Post();
        post.id = nextId();
        post.channelId = ch.id;
        post.userId = Json.str(p, "author");
        post.message = Json.str(p, "message");
        post.announcement = Boolean.TRUE.equals(Json.bool(p, "announcement"));
        post.createdAt = post.updatedAt = Json.parseOr(Json.str(p, "at"), ch.createdAt);
        for (JsonObject media : list(p, "media")) {
          post.mediumIds.add(generatedImage(post.userId, Json.str(media, "color"), Json.integer(media, "width", 320),
              Json.integer(media, "height", 240)).id);
        }
        ch.posts.add(post);
        if (post.createdAt.after(ch.updatedAt)) ch.updatedAt = post.createdAt;
      }
      channels.put(ch.id, ch);
    }
  }

  private static List<JsonObject> list(JsonObject o, String key) {
    List<JsonObject> out = new ArrayList<>();
    JsonElement e = o == null ? null : o.get(key);
    if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (x.isJsonObject()) out.add(x.getAsJsonObject());
    return out;
  }

  private static List<String> strings(JsonObject o, String key) {
    List<String> s = Json.strings(o, key);
    return s == null ? new ArrayList<>() : s;
  }
}
