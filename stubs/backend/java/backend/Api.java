package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Backend.HttpError;
import backend.Backend.Req;
import backend.Backend.Res;
import backend.Store.Child;
import backend.Store.Invitation;
import backend.Store.Medium;
import backend.Store.Moment;
import backend.Store.Reaction;
import backend.Store.User;

/**
 * Accounts, children, invitations, moments, stories and the activity stream. Channels, media,
 * the store and the family pages are in {@link Api2}.
 */
final class Api {
  final Backend b;
  final Store s;
  final Views v;

  Api(Backend b, Store s) {
    this.b = b;
    this.s = s;
    this.v = new Views(s);
  }

  void register() {
    b.route("GET", "/", false, q -> Json.obj("service", "backend", "status", "ok"));
    b.route("POST", "oauth/token", false, this::token);
    b.route("POST", "users", false, this::signUp);
    b.route("GET", "users/me", true, q -> v.userResponse(q.user, false));
    b.route("PATCH", "users/me", true, this::updateMe);
    b.route("GET", "users/me/notifications/preferences", true, this::preferences);
    b.route("PATCH", "users/me/notifications/preferences/{x}", true, this::updatePreference);
    b.route("POST", "users/me/send_test_push_notification", true, q -> {
      q.user.testPushes++;
      return null;
    });
    b.route("DELETE", "users/announcements/{x}", true, this::dismissAnnouncement);
    b.route("POST", "users/me/purchases", true, this::purchase);
    b.route("POST", "users/onboarding/start", true, this::startOnboarding);
    b.route("POST", "users/onboarding/complete", true, this::completeOnboarding);
    b.route("POST", "children", true, this::createChild);
    b.route("PATCH", "children/{x}", true, this::updateChild);
    b.route("PUT", "children/{x}", true, this::updateChild);
    b.route("DELETE", "children/{x}", true, this::deleteChild);
    b.route("POST", "children/{x}/unlink", true, this::unlinkChild);
    b.route("POST", "invitations/family", true, this::invite);
    b.route("POST", "invitations/{x}/accept_family", true, this::acceptFamily);
    b.route("POST", "invitations/{x}/accept_guardian/{x}", true, this::acceptGuardian);
    b.route("POST", "invitations/{x}/decline", true, this::decline);
    b.route("GET", "activity/latest_activity", true, this::latestActivity);
    b.route("GET", "notifications", true, this::notifications);
    b.route("GET", "moments", true, this::moments);
    b.route("POST", "moments", true, this::createMoment);
    b.route("GET", "moments/{x}", true, q -> Json.obj("moment", v.moment(seen(q.user, visibleMoment(q.user, q.param(0))), q.user, 0), "meta", Views.meta()));
    b.route("PATCH", "moments/{x}", true, this::updateMoment);
    b.route("DELETE", "moments/{x}", true, this::deleteMoment);
    b.route("POST", "moments/{x}/reactions", true, this::react);
    b.route("DELETE", "moments/{x}/reactions/{x}", true, q -> deleteReaction(q, q.param(0), q.param(1)));
    b.route("POST", "moments/{x}/likes", true, this::like);
    b.route("GET", "moments/{x}/likes/users", true, this::likers);
    b.route("GET", "education/activity", true, this::education);
    b.route("GET", "stories/{x}", true, this::story);
    b.route("GET", "stories/{x}/comments", true, this::storyComments);
    b.route("DELETE", "stories/{x}/comments/{x}", true, q -> deleteReaction(q, story(q.user, q.param(0)).id, q.param(1)));
    b.route("GET", "stories/{x}/likes/users", true, q -> { story(q.user, q.param(0)); return likers(q); });
    b.route("GET", "recipients", true, this::recipients);
    new Api2(this).register();
  }

  // ---------------------------------------------------------------------------------------------
  // OAuth and accounts

  private Object token(Req q) {
    JsonObject body = q.json();
    String grant = Json.str(body, "grant_type");
    if (grant == null) grant = body.has("refresh_token") ? "refresh_token" : body.has("username") ? "password" : null;
    Store.Token t;
    if ("password".equals(grant)) {
      String username = Json.str(body, "username");
      String password = Json.str(body, "password");
      if (username == null || password == null) throw new HttpError(400, "invalid_request", "username and password are required");
      User u = s.userByEmail(username);
      if (u == null || u.password == null || !u.password.equals(password)) {
        throw new HttpError(401, "invalid_grant", "The provided authorization grant is invalid, expired or revoked");
      }
      t = s.issueToken(u);
    } else if ("refresh_token".equals(grant)) {
      String refresh = Json.str(body, "refresh_token");
      Store.Token old = s.tokens.values().stream().filter(x -> x.refreshToken.equals(refresh)).findFirst().orElse(null);
      if (old == null || !s.users.containsKey(old.userId)) {
        throw new HttpError(401, "invalid_grant", "The refresh token is invalid or has been revoked");
      }
      s.tokens.remove(old.accessToken);
      t = s.issueToken(s.users.get(old.userId));
    } else {
      throw new HttpError(400, "unsupported_grant_type", "The authorization grant type is not supported");
    }
    return Res.json(200, Json.obj("access_token", t.accessToken, "token_type", "Bearer", "expires_in",
        Store.ACCESS_TOKEN_SECONDS, "refresh_token", t.refreshToken, "scope", "public",
        "created_at", t.createdAt.getTime() / 1000)).header("Cache-Control", "no-store");
  }

  private Object signUp(Req q) {
    String email = q.field("user[email]");
    String password = q.field("user[password]");
    String first = q.field("user[first_name]");
    String last = q.field("user[last_name]");
    List<String> errors = new ArrayList<>();
    if (first == null || first.isBlank()) errors.add("First name can't be blank");
    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) errors.add("Email is invalid");
    if (password == null || password.length() < 6) errors.add("Password is too short (minimum is 6 characters)");
    User existing = s.userByEmail(email);
    if (existing != null && !"invited".equals(existing.accountState)) errors.add("Email has already been taken");
    if (!errors.isEmpty()) throw new HttpError(422, String.join(", ", errors));
    User u;
    if (existing != null) {
      u = existing;
      u.firstName = first.trim();
      u.lastName = last == null ? "" : last.trim();
      u.password = password;
      u.accountState = "onboarding";
    } else {
      u = s.newUser(email.trim(), first.trim(), last == null ? "" : last.trim(), password, "onboarding");
    }
    Multipart.Part image = q.file("user[profile_image]");
    if (image != null) u.avatarId = s.storedMedium(u.id, image.contentType, image.data, image.filename).id;
    return v.userResponse(u, true);
  }

  private Object updateMe(Req q) {
    User u = q.user;
    if (q.hasField("user[password]")) {
      String current = q.field("user[current_password]");
      String password = q.field("user[password]");
      if (current == null || !current.equals(u.password)) throw new HttpError(422, "Current password is invalid");
      if (password == null || password.length() < 6) throw new HttpError(422, "Password is too short (minimum is 6 characters)");
      if (!password.equals(q.field("user[password_confirmation]"))) throw new HttpError(422, "Password confirmation doesn't match Password");
      u.password = password;
    }
    String first = q.field("user[first_name]");
    if (first != null) {
      if (first.isBlank()) throw new HttpError(422, "First name can't be blank");
      u.firstName = first.trim();
    }
    String last = q.field("user[last_name]");
    if (last != null) u.lastName = last.trim();
    String email = q.field("user[email]");
    if (email != null && !email.equalsIgnoreCase(u.email)) {
      if (!email.matches("[^@\\s]+@[^@\\s]+")) throw new HttpError(422, "Email is invalid");
      if (s.userByEmail(email) != null) throw new HttpError(422, "Email has already been taken");
      for (Invitation i : s.pendingInvitationsFor(u)) i.email = email.trim();
      u.email = email.trim();
    }
    Multipart.Part image = q.file("user[profile_image]");
    if (image != null) u.avatarId = s.storedMedium(u.id, image.contentType, image.data, image.filename).id;
    return v.userResponse(u, false);
  }

  private Object preferences(Req q) {
    List<JsonObject> emails = new ArrayList<>();
    List<JsonObject> pushes = new ArrayList<>();
    for (Store.Pref p : q.user.prefs.values()) {
      JsonObject o = Json.obj("id", p.id, "type", p.type);
      if ("single_select".equals(p.type)) {
        List<JsonObject> options = p.options.stream().map(x -> Json.obj("value", x[0], "title", x[1])).collect(Collectors.toList());
        o.add("single_select", Json.obj("title", p.title, "value", p.value, "options", options));
      } else {
        o.add("boolean", Json.obj("title", p.title, "value", Boolean.parseBoolean(p.value)));
      }
      ("email".equals(p.channel) ? emails : pushes).add(o);
    }
    return Json.obj("preferences", Json.obj("emails", emails, "pushes", pushes), "meta", Views.meta());
  }

  private Object updatePreference(Req q) {
    Store.Pref p = q.user.prefs.get(q.param(0));
    if (p == null) throw new HttpError(404, "No preference " + q.param(0));
    JsonElement value = Json.unwrap(q.json(), "preference").get("value");
    if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) throw new HttpError(422, "value is required");
    String raw = value.getAsString();
    if ("single_select".equals(p.type)) {
      if (p.options.stream().noneMatch(o -> o[0].equals(raw))) throw new HttpError(422, "Unknown option " + raw);
      p.value = raw;
    } else {
      if (!raw.equals("true") && !raw.equals("false")) throw new HttpError(422, "value must be true or false");
      p.value = raw;
    }
    return null;
  }

  private Object dismissAnnouncement(Req q) {
    boolean removed = q.user.announcements.removeIf(a -> q.param(0).equals(Json.str(a, "id")));
    if (!removed) throw new HttpError(404, "No announcement " + q.param(0));
    return null;
  }

  private Object purchase(Req q) {
    JsonObject p = Json.unwrap(q.json(), "purchase");
    Store.Pack pack = s.packs.get(Json.str(p, "product_id"));
    if (pack == null) throw new HttpError(422, "Unknown product " + Json.str(p, "product_id"));
    String vendor = Json.str(p, "vendor", "");
    if (vendor.equals("free")) {
      if (!pack.free) throw new HttpError(422, "This pack is not free");
    } else if (vendor.equals("google_play")) {
      if (Json.str(p, "receipt", "").isBlank()) throw new HttpError(422, "A receipt is required");
    } else {
      throw new HttpError(422, "Unknown vendor " + vendor);
    }
    if (!q.user.purchases.contains(pack.id)) q.user.purchases.add(pack.id);
    return v.userResponse(q.user, false);
  }

  private Object startOnboarding(Req q) {
    String token = s.secret(16);
    s.onboardingTokens.put(token, q.user.id);
    return Json.obj("onboarding_token", token, "meta", Views.meta());
  }

  private Object completeOnboarding(Req q) {
    String token = Json.str(Json.unwrap(q.json(), "onboarding"), "onboarding_token");
    if (token == null || !q.user.id.equals(s.onboardingTokens.get(token))) throw new HttpError(422, "Invalid onboarding token");
    s.onboardingTokens.remove(token);
    q.user.accountState = "active";
    return v.userResponse(q.user, false);
  }

  // ---------------------------------------------------------------------------------------------
  // Children

  Child visibleChild(User u, String id) {
    Child c = s.children.get(id);
    if (c == null) throw new HttpError(404, "No child " + id);
    if (!s.canSee(u, c)) throw new HttpError(403, "You can't see this child");
    return c;
  }

  private Object createChild(Req q) {
    String token = q.field("child[onboarding_token]");
    if (token != null && !q.user.id.equals(s.onboardingTokens.get(token))) throw new HttpError(422, "Invalid onboarding token");
    Child c = new Child();
    c.id = s.nextId();
    c.renlabexId = "rx-child-" + c.id;
    applyChildFields(q, c, true);
    if (!c.familyIds.contains(q.user.id)) c.familyIds.add(0, q.user.id);
    if (!c.adminFamilyIds.contains(q.user.id)) c.adminFamilyIds.add(0, q.user.id);
    if (c.avatarId == null) c.avatarId = s.generatedImage(null, Store.colorFor(c.id), 96, 96).id;
    s.children.put(c.id, c);
    return Json.obj("child", v.child(c, q.user), "meta", Views.meta());
  }

  private Object updateChild(Req q) {
    Child c = visibleChild(q.user, q.param(0));
    if (!s.isAdmin(q.user, c)) throw new HttpError(403, "Only the child's admins can change it");
    applyChildFields(q, c, false);
    return Json.obj("child", v.child(c, q.user), "meta", Views.meta());
  }

  private void applyChildFields(Req q, Child c, boolean create) {
    String first = q.field("child[first_name]");
    if (first != null || create) {
      if (first == null || first.isBlank()) throw new HttpError(422, "First name can't be blank");
      c.firstName = first.trim();
    }
    String last = q.field("child[last_name]");
    if (last != null) c.lastName = last.trim();
    String birthday = q.field("child[birthday]");
    if (birthday != null && !birthday.isBlank()) {
      Date d = Json.parse(birthday);
      if (d == null) throw new HttpError(422, "Birthday is invalid");
      c.birthday = Json.day(d);
    }
    String gender = q.field("child[gender]");
    if (gender != null) {
      if (!List.of("female", "male", "undefined").contains(gender)) throw new HttpError(422, "Gender is invalid");
      c.gender = gender;
    }
    Set<String> allowed = new LinkedHashSet<>();
    allowed.add(q.user.id);
    for (User f : s.familyOf(q.user)) allowed.add(f.id);
    allowed.addAll(c.familyIds);
    allowed.addAll(c.adminFamilyIds);
    if (q.hasField("child[family_ids][]") || q.hasField("child[admin_family_ids][]")) {
      List<String> family = q.fields("child[family_ids][]");
      List<String> admins = q.fields("child[admin_family_ids][]");
      for (String id : family) if (!allowed.contains(id)) throw new HttpError(422, "Unknown family member " + id);
      for (String id : admins) if (!allowed.contains(id)) throw new HttpError(422, "Unknown family member " + id);
      Set<String> f = new LinkedHashSet<>(family);
      Set<String> a = new LinkedHashSet<>(admins);
      a.add(q.user.id);
      f.addAll(a);
      c.familyIds.clear();
      c.familyIds.addAll(f);
      c.adminFamilyIds.clear();
      c.adminFamilyIds.addAll(a);
    }
    Multipart.Part image = q.file("child[profile_image]");
    if (image != null) c.avatarId = s.storedMedium(q.user.id, image.contentType, image.data, image.filename).id;
  }

  private Object deleteChild(Req q) {
    Child c = visibleChild(q.user, q.param(0));
    if (!s.isAdmin(q.user, c)) throw new HttpError(403, "Only the child's admins can delete it");
    if (!c.centreIds.isEmpty()) throw new HttpError(422, "A child linked to a centre can only be unlinked");
    s.children.remove(c.id);
    for (Moment m : new ArrayList<>(s.moments.values())) {
      m.childIds.remove(c.id);
      if (m.childIds.isEmpty()) s.moments.remove(m.id);
    }
    return null;
  }

  private Object unlinkChild(Req q) {
    Child c = visibleChild(q.user, q.param(0));
    if (!c.hasMember(q.user.id)) throw new HttpError(403, "You are not linked to this child");
    c.familyIds.remove(q.user.id);
    c.adminFamilyIds.remove(q.user.id);
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // Invitations

  private Object invite(Req q) {
    JsonObject body = Json.unwrap(q.json(), "invitation", "invite");
    String email = Json.str(body, "email");
    if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+")) throw new HttpError(422, "Email is invalid");
    email = email.trim();
    if (email.equalsIgnoreCase(q.user.email)) throw new HttpError(422, "You can't invite yourself");
    List<String> childIds = orEmpty(Json.strings(body, "child_ids", "children_ids", "story_ids", "stories"));
    List<String> adminIds = orEmpty(Json.strings(body, "admin_child_ids", "admin_children_ids", "access_types"));
    if (childIds.isEmpty() && adminIds.isEmpty()) childIds = s.childrenOf(q.user).stream().map(c -> c.id).collect(Collectors.toList());
    for (String id : childIds) if (!visibleChild(q.user, id).hasMember(q.user.id)) throw new HttpError(403, "Not your child " + id);
    for (String id : adminIds) if (!s.isAdmin(q.user, visibleChild(q.user, id))) throw new HttpError(403, "You are not an admin of " + id);
    User invitee = s.userByEmail(email);
    if (invitee == null) {
      String name = Json.str(body, "name", "");
      invitee = s.newUser(email, name.trim(), "", null, "invited");
    }
    if (invitee.isEducator()) throw new HttpError(422, "Educators can't be invited as family");
    final String target = email;
    Invitation i = s.invitations.values().stream().filter(x -> x.status.equals("pending") && "family".equals(x.type)
        && q.user.id.equals(x.fromUserId) && target.equalsIgnoreCase(x.email)).findFirst().orElse(null);
    if (i == null) {
      i = new Invitation();
      i.id = s.nextId();
      i.type = "family";
      i.fromUserId = q.user.id;
      i.email = email;
      s.invitations.put(i.id, i);
    }
    i.message = Json.str(body, "message", i.message);
    for (String id : childIds) if (!i.childIds.contains(id)) i.childIds.add(id);
    for (String id : adminIds) {
      if (!i.childIds.contains(id)) i.childIds.add(id);
      if (!i.adminChildIds.contains(id)) i.adminChildIds.add(id);
    }
    return null;
  }

  private Invitation myInvitation(Req q, String type) {
    Invitation i = s.invitations.get(q.param(0));
    if (i == null || q.user.email == null || !q.user.email.equalsIgnoreCase(i.email)) throw new HttpError(404, "No invitation " + q.param(0));
    if (!i.status.equals("pending")) throw new HttpError(422, "This invitation was already " + i.status);
    if (type != null && !type.equals(i.type)) throw new HttpError(422, "This is not a " + type + " invitation");
    return i;
  }

  private Object acceptFamily(Req q) {
    Invitation i = myInvitation(q, "family");
    for (String id : i.childIds) {
      Child c = s.children.get(id);
      if (c == null) continue;
      if (!c.familyIds.contains(q.user.id)) c.familyIds.add(q.user.id);
      if (i.adminChildIds.contains(id) && !c.adminFamilyIds.contains(q.user.id)) c.adminFamilyIds.add(q.user.id);
    }
    accepted(q.user, i);
    return null;
  }

  private Object acceptGuardian(Req q) {
    Invitation i = myInvitation(q, "guardian");
    Child c = i.childIds.stream().map(s.children::get).filter(Objects::nonNull)
        .filter(x -> q.param(1).equals(x.renlabexId) || q.param(1).equals(x.id)).findFirst().orElse(null);
    if (c == null) {
      // Merge: the invited (centre's) child becomes one with a child of the user's own family
      c = s.children.values().stream().filter(x -> s.isAdmin(q.user, x) && q.param(1).equals(x.renlabexId))
          .findFirst().orElseThrow(() -> new HttpError(404, "The invitation has no child " + q.param(1)));
      Child invited = s.children.remove(i.childIds.get(0));
      c.centreIds.addAll(invited.centreIds);
      c.routines = invited.routines;
      c.planning = invited.planning;
      for (Moment m : s.moments.values()) Collections.replaceAll(m.childIds, invited.id, c.id);
      for (Store.Routine r : s.routines) if (invited.id.equals(r.childId)) r.childId = c.id;
    }
    if (!c.familyIds.contains(q.user.id)) c.familyIds.add(q.user.id);
    if (!c.adminFamilyIds.contains(q.user.id)) c.adminFamilyIds.add(q.user.id);
    c.consented = true;
    accepted(q.user, i);
    return null;
  }

  private void accepted(User u, Invitation i) {
    i.status = "accepted";
    if ("onboarding".equals(u.accountState) || "invited".equals(u.accountState)) u.accountState = "active";
  }

  private Object decline(Req q) {
    myInvitation(q, null).status = "declined";
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // Moments, the education feed and stories

  /** The requested children the user sees, or all of theirs when none are named. */
  List<Child> requestedChildren(Req q) {
    List<String> ids = q.qList("child_ids");
    if (ids.isEmpty()) return s.childrenOf(q.user);
    return ids.stream().map(id -> visibleChild(q.user, id)).collect(Collectors.toList());
  }

  Moment visibleMoment(User u, String id) {
    Moment m = s.moments.get(id);
    if (m == null) throw new HttpError(404, "No moment " + id);
    if (!s.canSee(u, m)) throw new HttpError(403, "You can't see this moment");
    return m;
  }

  private Moment seen(User u, Moment m) {
    m.viewers.add(u.id);
    return m;
  }

  private Moment story(User u, String id) {
    Moment m = visibleMoment(u, id);
    if (!Store.STORY.equals(m.kind)) throw new HttpError(404, "No story " + id);
    return m;
  }

  /** A page of {@code all} after the item with {@code beforeId} (or from the start). */
  static List<Moment> pageBefore(List<Moment> all, String beforeId, int count) {
    int start = 0;
    if (beforeId != null) {
      int i = 0;
      while (i < all.size() && !all.get(i).id.equals(beforeId)) i++;
      start = i + 1;
    }
    return all.subList(Math.min(start, all.size()), Math.min(all.size(), start + Math.max(count, 0)));
  }

  private Object moments(Req q) {
    Set<String> ids = requestedChildren(q).stream().map(c -> c.id).collect(Collectors.toSet());
    List<Moment> all = s.moments.values().stream().filter(m -> Store.MOMENT.equals(m.kind))
        .filter(m -> m.childIds.stream().anyMatch(ids::contains)).filter(m -> s.canSee(q.user, m))
        .sorted(Store.NEWEST_CREATED).collect(Collectors.toList());
    List<JsonObject> page = pageBefore(all, q.q("before_id"), q.qInt("count", 20)).stream()
        .map(m -> v.moment(m, q.user, 0)).collect(Collectors.toList());
    return Json.obj("moments", page, "meta", Json.obj("notification_date", new Date(), "status", "ok"));
  }

  private Object education(Req q) {
    Set<String> ids = requestedChildren(q).stream().map(c -> c.id).collect(Collectors.toSet());
    List<Moment> all = s.moments.values().stream().filter(m -> !Store.MOMENT.equals(m.kind))
        .filter(m -> m.childIds.stream().anyMatch(ids::contains)).sorted(Store.NEWEST_DATE).collect(Collectors.toList());
    int mediaCount = q.qInt("media_count", 0);
    List<JsonObject> page = pageBefore(all, q.q("before_id"), q.qInt("count", 15)).stream()
        .map(m -> v.moment(m, q.user, mediaCount)).collect(Collectors.toList());
    return Json.obj("activity", page, "meta", Json.obj("notification_date", new Date(), "status", "ok"));
  }

  /** Medium ids from the body, checked: they must exist and be the user's own. */
  List<String> mediumIds(JsonObject body, User u) {
    List<String> ids = Json.strings(body, "medium_ids", "media_ids", "mediumIds", "mediaIds");
    if (ids == null) return null;
    for (String id : ids) {
      Medium m = s.media.get(id);
      if (m == null) throw new HttpError(422, "Unknown medium " + id);
      if (m.userId != null && !m.userId.equals(u.id)) throw new HttpError(403, "Medium " + id + " is not yours");
    }
    return ids;
  }

  private Object createMoment(Req q) {
    JsonObject body = Json.unwrap(q.json(), "moment");
    Moment m = new Moment();
    m.id = s.nextId();
    m.kind = Store.MOMENT;
    m.userId = q.user.id;
    m.createdAt = m.updatedAt = new Date();
    applyMoment(body, m, q.user, true);
    s.moments.put(m.id, m);
    String childNames = m.childIds.stream().map(s.children::get).map(Child::displayName).collect(Collectors.joining(", "));
    s.notify(s.audienceOf(m), q.user, "moment", "created", q.user.displayName() + " posted a moment of " + childNames,
        m.content, "moment_id", m.id);
    return Json.obj("moment", v.moment(m, q.user, 0), "meta", Views.meta());
  }

  private void applyMoment(JsonObject body, Moment m, User u, boolean create) {
    List<String> childIds = Json.strings(body, "child_ids");
    if (childIds != null || create) {
      if (childIds == null || childIds.isEmpty()) throw new HttpError(422, "A moment needs at least one child");
      for (String id : childIds) if (!visibleChild(u, id).hasMember(u.id)) throw new HttpError(403, "Not your child " + id);
      m.childIds.clear();
      m.childIds.addAll(new LinkedHashSet<>(childIds));
    }
    if (body.has("content")) m.content = Json.str(body, "content");
    if (body.has("date")) m.date = Json.parseOr(Json.str(body, "date"), m.date);
    List<String> media = mediumIds(body, u);
    if (media != null) {
      m.mediumIds.clear();
      m.documentIds.clear();
      for (String id : media) ("document".equals(s.media.get(id).type) ? m.documentIds : m.mediumIds).add(id);
    }
    List<String> recipients = Json.strings(body, "recipient_ids");
    if (recipients != null) {
      for (String id : recipients) if (!s.users.containsKey(id)) throw new HttpError(422, "Unknown recipient " + id);
      m.recipientIds.clear();
      m.recipientIds.addAll(new LinkedHashSet<>(recipients));
    }
    if (body.has("shared_inclusive")) m.sharedInclusive = Boolean.TRUE.equals(Json.bool(body, "shared_inclusive"));
    if (body.has("shared_with_renlabex")) m.sharedWithEducators = Boolean.TRUE.equals(Json.bool(body, "shared_with_renlabex"));
    if (body.has("is_multiple")) m.multiple = Boolean.TRUE.equals(Json.bool(body, "is_multiple"));
    if (create && m.mediumIds.isEmpty() && m.documentIds.isEmpty() && (m.content == null || m.content.isBlank())) {
      throw new HttpError(422, "A moment needs content or media");
    }
  }

  private Object updateMoment(Req q) {
    Moment m = visibleMoment(q.user, q.param(0));
    if (!q.user.id.equals(m.userId)) throw new HttpError(403, "Only the author can edit this moment");
    applyMoment(Json.unwrap(q.json(), "moment"), m, q.user, false);
    m.updatedAt = new Date();
    return Json.obj("moment", v.moment(m, q.user, 0), "meta", Views.meta());
  }

  private Object deleteMoment(Req q) {
    Moment m = visibleMoment(q.user, q.param(0));
    if (!q.user.id.equals(m.userId) || !Store.MOMENT.equals(m.kind)) throw new HttpError(403, "Only the author can delete this moment");
    s.moments.remove(m.id);
    s.notifications.removeIf(n -> m.id.equals(n.refs.get("moment_id")));
    return null;
  }

  private Object react(Req q) {
    Moment m = visibleMoment(q.user, q.param(0));
    JsonObject body = Json.unwrap(q.json(), "reaction");
    Reaction r = new Reaction();
    r.id = s.nextId();
    r.momentId = m.id;
    r.userId = q.user.id;
    r.type = Json.str(body, "type", "text");
    r.text = Json.str(body, "text");
    switch (r.type) {
      case "text":
        if (r.text == null || r.text.isBlank()) throw new HttpError(422, "Text can't be blank");
        break;
      case "media":
        List<String> media = mediumIds(body, q.user);
        if (media == null || media.isEmpty()) throw new HttpError(422, "A media reaction needs media");
        r.mediumIds.addAll(media);
        break;
      case "sticker":
        r.stickerId = Json.str(body, "sticker_id");
        if (r.stickerId == null || !s.stickers.containsKey(r.stickerId)) throw new HttpError(422, "Unknown sticker " + r.stickerId);
        r.text = null;
        break;
      default:
        throw new HttpError(422, "Unknown reaction type " + r.type);
    }
    r.promptedResponseId = Json.str(body, "prompted_response_id");
    if (r.promptedResponseId != null && m.prompts.stream().noneMatch(p -> r.promptedResponseId.equals(Json.str(p, "id")))) {
      throw new HttpError(422, "Unknown prompted response " + r.promptedResponseId);
    }
    m.reactions.add(r);
    Set<String> audience = new LinkedHashSet<>();
    audience.add(m.userId);
    for (Reaction x : m.reactions) audience.add(x.userId);
    String title = q.user.displayName() + " commented on " + (m.title != null ? m.title : "a moment");
    String message = r.text != null ? r.text : "sticker".equals(r.type) ? s.stickers.get(r.stickerId).label : "Sent a photo";
    if (Store.MOMENT.equals(m.kind)) {
      s.notify(audience, q.user, "moment", "commented", title, message, "moment_id", m.id, "reaction_id", r.id);
    } else if (Store.NOTE.equals(m.kind)) {
      s.notify(audience, q.user, "note", "commented", title, message, "note_id", m.id, "comment_id", r.id);
    } else {
      s.notify(audience, q.user, "story", "commented", title, message, "story_id", m.id, "comment_id", r.id,
          "centre_id", m.centreId);
    }
    return Json.obj("reaction", v.reaction(r, q.user, m), "meta", Views.meta());
  }

  private Object deleteReaction(Req q, String momentId, String reactionId) {
    Moment m = visibleMoment(q.user, momentId);
    Reaction r = m.reactions.stream().filter(x -> x.id.equals(reactionId)).findFirst()
        .orElseThrow(() -> new HttpError(404, "No comment " + reactionId));
    if (!q.user.id.equals(r.userId) && !q.user.id.equals(m.userId)) throw new HttpError(403, "You can't delete this comment");
    m.reactions.remove(r);
    s.notifications.removeIf(n -> reactionId.equals(n.refs.get("reaction_id")) || reactionId.equals(n.refs.get("comment_id")));
    return null;
  }

  private Object like(Req q) {
    Moment m = visibleMoment(q.user, q.param(0));
    Boolean value = Json.bool(Json.unwrap(q.json(), "likes", "like"), "value");
    if (value == null) throw new HttpError(422, "likes.value is required");
    if (value) m.likes.add(q.user.id);
    else m.likes.remove(q.user.id);
    return Json.obj("likes", v.likes(m, q.user), "meta", Views.meta());
  }

  private Object likers(Req q) {
    Moment m = visibleMoment(q.user, q.param(0));
    return Json.obj("users", v.users(m.likes.stream().map(s.users::get).filter(Objects::nonNull).collect(Collectors.toList())),
        "meta", Views.meta());
  }

  private Object story(Req q) {
    Moment m = seen(q.user, story(q.user, q.param(0)));
    List<JsonObject> comments = m.reactions.stream().limit(20).map(r -> v.storyComment(r, q.user)).collect(Collectors.toList());
    return Json.obj("story", v.story(m, q.user, comments, m.reactions.size() > 20 ? "20" : null), "meta", Views.meta());
  }

  private Object storyComments(Req q) {
    Moment m = story(q.user, q.param(0));
    int offset = offset(q.q("page_token"));
    List<JsonObject> page = m.reactions.stream().skip(offset).limit(20).map(r -> v.storyComment(r, q.user)).collect(Collectors.toList());
    return Json.obj("comments", page, "next_page_token", offset + 20 < m.reactions.size() ? String.valueOf(offset + 20) : null);
  }

  static int offset(String token) {
    try {
      return token == null ? 0 : Math.max(0, Integer.parseInt(token));
    } catch (NumberFormatException e) {
      throw new HttpError(400, "Bad page_token");
    }
  }

  private Object recipients(Req q) {
    Set<String> ids = new LinkedHashSet<>();
    for (Child c : requestedChildren(q)) {
      ids.addAll(c.familyIds);
      ids.addAll(c.adminFamilyIds);
    }
    ids.remove(q.user.id);
    List<User> users = ids.stream().map(s.users::get).filter(Objects::nonNull).collect(Collectors.toList());
    return Json.obj("users", v.users(users), "meta", Views.meta());
  }

  // ---------------------------------------------------------------------------------------------
  // Activity

  private Object latestActivity(Req q) {
    // the app names the children here by their renlabex ids
    List<String> asked = q.qList("child_ids");
    Set<String> ids = s.childrenOf(q.user).stream().filter(c -> asked.isEmpty() || asked.contains(c.renlabexId))
        .map(c -> c.id).collect(Collectors.toSet());
    Date epoch = new Date(0);
    Date moments = s.moments.values().stream().filter(m -> Store.MOMENT.equals(m.kind) && s.canSee(q.user, m))
        .filter(m -> m.childIds.stream().anyMatch(ids::contains)).map(m -> m.createdAt).max(Date::compareTo).orElse(epoch);
    Date education = s.moments.values().stream().filter(m -> !Store.MOMENT.equals(m.kind))
        .filter(m -> m.childIds.stream().anyMatch(ids::contains)).map(m -> m.date).max(Date::compareTo).orElse(epoch);
    Date channels = s.channelsOf(q.user).stream().map(c -> c.updatedAt).max(Date::compareTo).orElse(epoch);
    return Json.obj("latest_activity", Json.obj("moments", moments, "education_activity", education, "channels", channels),
        "meta", Views.meta());
  }

  private Object notifications(Req q) {
    List<Store.Notification> all = s.notificationsFor(q.user.id);
    int offset = offset(q.q("page_token"));
    int count = q.qInt("count", 15);
    List<JsonObject> page = all.stream().skip(offset).limit(Math.max(count, 0)).map(v::notification).collect(Collectors.toList());
    String next = offset + count < all.size() ? String.valueOf(offset + count) : null;
    return Json.obj("notifications", page, "next_page_token", next, "meta", Json.obj("next_page_token", next));
  }

  static List<String> orEmpty(List<String> l) {
    return l == null ? new ArrayList<>() : l;
  }
}
