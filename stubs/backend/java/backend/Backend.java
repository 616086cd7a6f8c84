package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in replacement of the app's REST backend, for tests and local runs. It is not the
 * maker's server: it keeps everything in memory ({@link Store}), starts from the data in
 * {@code stubs/backend/seed.json} (only what no app flow can create: a centre, its educators,
 * seeded family accounts, stories, notes, routines, plans, stickers, artwork packs, videos), and
 * behaves like the real service for every endpoint the app's jobs call: OAuth password and refresh
 * grants, sign-up, users/me, onboarding, children, invitations, moments, reactions, likes, the
 * education feed, stories, channels, the S3-style form upload and the files it stores,
 * notifications, preferences, the store, routines, planning cycles and videos.
 *
 * <p>One server answers for all the app's hosts: {@code /api/v3/...} (base URL) and
 * {@code /api/v1/...} (the absolute hosts) are routed alike. Besides those it serves
 * {@code /s3upload} (the S3 form POST), {@code /s3/<key>} (stored files), {@code /ls/click}
 * (click-tracking redirects) and {@code /manage/<code>} (one-time manage-access pages).
 *
 * <p>Use {@link #start(int)} in tests (binds 127.0.0.1), {@link #store()} to look at or change the
 * state, {@link #reset()} to reload the seed and {@link #stop()}; or run it alone with
 * {@code java -cp gson.jar:classes backend.Backend [port]} (default port 3000).
 */
public final class Backend {
  static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer server;
  private final ExecutorService executor;
  private final Store store;
  private final Path seedFile;
  private final List<Route> routes = new ArrayList<>();

  private Backend(int port, Path seedFile) throws IOException {
    this.seedFile = seedFile;
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
    this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
    this.store.load(seedFile);
    new Api(this, store).register();
    this.executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "backend-http");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts a backend on 127.0.0.1:{@code port} (0 picks a free port) with the default seed. */
  public static Backend start(int port) {
    return start(port, findSeed());
  }

  /** Starts a backend on 127.0.0.1:{@code port} with the given seed file. */
  public static Backend start(int port, Path seedFile) {
    try {
      return new Backend(port, seedFile);
    } catch (IOException e) {
      throw new IllegalStateException("Cannot start backend on port " + port, e);
    }
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  /** The in-memory state. It stays the same object across {@link #reset()}. */
  public Store store() {
    return store;
  }

  /** Drops all state and reloads the seed. */
  public void reset() {
    synchronized (store) {
      store.load(seedFile);
    }
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return store.baseUrl;
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
    Backend backend = start(port);
    System.out.println("Backend listening on " + backend.baseUrl() + " (seed " + backend.seedFile + ")");
    Thread.currentThread().join();
  }

  /**
   * The seed is {@code -Dbackend.seed=<file>}, or else {@code stubs/backend/seed.json} found from
   * the working directory upwards.
   */
  static Path findSeed() {
    String prop = System.getProperty("backend.seed");
    if (prop != null) return Paths.get(prop);
    Path dir = Paths.get("").toAbsolutePath();
    for (; dir != null; dir = dir.getParent()) {
      for (String rel : new String[] {"stubs/backend/seed.json", "backend/seed.json", "seed.json"}) {
        Path p = dir.resolve(rel);
        if (Files.isRegularFile(p)) return p;
      }
    }
    throw new IllegalStateException("seed.json not found; set -Dbackend.seed");
  }

  // ---------------------------------------------------------------------------------------------
  // Routing

  interface Handler {
    Object handle(Req req) throws Exception;
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final boolean auth;
    final Handler handler;

    Route(String method, Pattern pattern, boolean auth, Handler handler) {
      this.method = method;
      this.pattern = pattern;
      this.auth = auth;
      this.handler = handler;
    }
  }

  /**
   * Adds a route. {@code path} is a regex over the path without its {@code /api/v1/} or
   * {@code /api/v3/} prefix, or an absolute one when it starts with "/". {@code {x}} stands for one
   * path segment, captured in order.
   */
  void route(String method, String path, boolean auth, Handler handler) {
    String regex = path.replace("{x}", "([^/]+)");
    if (!path.startsWith("/")) regex = "/api/v[13]/" + regex;
    routes.add(new Route(method, Pattern.compile("^" + regex + "/?$"), auth, handler));
  }

  private void handle(HttpExchange ex) throws IOException {
    Res res;
    try {
      res = dispatch(ex);
    } catch (HttpError e) {
      res = e.response();
    } catch (Exception e) {
      e.printStackTrace();
      res = new HttpError(500, String.valueOf(e)).response();
    }
    try {
      for (Map.Entry<String, String> h : res.headers.entrySet()) {
        ex.getResponseHeaders().set(h.getKey(), h.getValue());
      }
      if (res.contentType != null) ex.getResponseHeaders().set("Content-Type", res.contentType);
      boolean noBody = res.body == null || res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
      ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
      if (!noBody) {
        try (OutputStream out = ex.getResponseBody()) {
          out.write(res.body);
        }
      }
    } finally {
      ex.close();
    }
  }

  private Res dispatch(HttpExchange ex) throws Exception {
    String method = ex.getRequestMethod().toUpperCase();
    String path = ex.getRequestURI().getRawPath();
    boolean pathMatched = false;
    for (Route route : routes) {
      Matcher m = route.pattern.matcher(path);
      if (!m.matches()) continue;
      pathMatched = true;
      if (!route.method.equals(method) && !(method.equals("HEAD") && route.method.equals("GET"))) continue;
      Req req = new Req(ex, m);
      synchronized (store) {
        req.user = store.authenticate(req.header("Authorization"));
        if (route.auth && req.user == null) {
          Res r = new HttpError(401, "invalid_token", "The access token is invalid or has expired").response();
          r.headers.put("WWW-Authenticate", "Bearer realm=\"Backend\", error=\"invalid_token\"");
          return r;
        }
        Object out = route.handler.handle(req);
        if (out instanceof Res) return (Res) out;
        if (out == null) return new Res(204, null, null);
        return Res.json(200, (JsonElement) out);
      }
    }
    throw new HttpError(pathMatched ? 405 : 404, pathMatched ? "Method not allowed" : "Not found: " + path);
  }

  // ---------------------------------------------------------------------------------------------
  // Request and response

  /** One request, with its path captures, query, headers, body and the authenticated user. */
  static final class Req {
    final String method;
    final String path;
    final List<String> params = new ArrayList<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final byte[] body;
    private final HttpExchange ex;
    Store.User user;
    private JsonObject json;
    private Map<String, List<Multipart.Part>> form;

    Req(HttpExchange ex, Matcher m) throws IOException {
      this.ex = ex;
      this.method = ex.getRequestMethod().toUpperCase();
      this.path = ex.getRequestURI().getRawPath();
      for (int i = 1; i <= m.groupCount(); i++) params.add(decodePath(m.group(i)));
      parseQuery(ex.getRequestURI().getRawQuery(), query);
      try (InputStream in = ex.getRequestBody()) {
        this.body = in.readAllBytes();
      }
    }

    String param(int i) {
      return params.get(i);
    }

    String header(String name) {
      return ex.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
      List<String> v = query.get(name);
      return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    int qInt(String name, int def) {
      String v = q(name);
      try {
        return v == null ? def : Integer.parseInt(v);
      } catch (NumberFormatException e) {
        throw new HttpError(400, "Bad " + name);
      }
    }

    List<String> qList(String name) {
      List<String> out = new ArrayList<>();
      for (String k : new String[] {name + "[]", name}) {
        List<String> v = query.get(k);
        if (v != null) for (String s : v) if (!s.isEmpty()) out.addAll(List.of(s.split(",")));
      }
      return out;
    }

    String contentType() {
      String ct = header("Content-Type");
      return ct == null ? "" : ct.toLowerCase();
    }

    /** The body as a JSON object; a form-encoded body is read into one too. */
    JsonObject json() {
      if (json != null) return json;
      String text = new String(body, StandardCharsets.UTF_8).trim();
      if (contentType().startsWith("application/x-www-form-urlencoded")) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        parseQuery(text, fields);
        json = new JsonObject();
        fields.forEach((k, v) -> json.addProperty(k, v.get(0)));
      } else if (text.isEmpty()) {
        json = new JsonObject();
      } else {
        try {
          JsonElement e = JsonParser.parseString(text);
          json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
          throw new HttpError(400, "Malformed JSON body");
        }
      }
      return json;
    }

    /** The multipart (or form-encoded) fields. */
    Map<String, List<Multipart.Part>> form() {
      if (form != null) return form;
      String ct = header("Content-Type");
      if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
        form = Multipart.parse(ct, body);
      } else {
        form = new LinkedHashMap<>();
        JsonObject j = json();
        for (String k : j.keySet()) {
          JsonElement v = j.get(k);
          if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) Multipart.add(form, k + "[]", e.getAsString());
          } else if (v.isJsonPrimitive()) {
            Multipart.add(form, k, v.getAsString());
          }
        }
      }
      return form;
    }

    String field(String name) {
      List<Multipart.Part> p = form().get(name);
      return p == null || p.isEmpty() || p.get(0).filename != null ? null : p.get(0).text();
    }

    List<String> fields(String name) {
      List<String> out = new ArrayList<>();
      List<Multipart.Part> p = form().get(name);
      if (p != null) for (Multipart.Part part : p) out.add(part.text());
      return out;
    }

    boolean hasField(String name) {
      return form().containsKey(name);
    }

    Multipart.Part file(String name) {
      List<Multipart.Part> p = form().get(name);
      return p == null || p.isEmpty() || p.get(0).data.length == 0 ? null : p.get(0);
    }
  }

  static void parseQuery(String raw, Map<String, List<String>> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq));
      String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
      into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
  }

  static String decode(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }

  static String decodePath(String s) {
    return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

  static final class Res {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, String contentType, byte[] body) {
      this.status = status;
      this.contentType = contentType;
      this.body = body;
    }

    static Res json(int status, JsonElement json) {
      return new Res(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Res text(int status, String contentType, String text) {
      return new Res(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    Res header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /**
   * An error answer. The body carries the shapes the app reads: {@code meta.message} (a list),
   * {@code errors}, and an OAuth-style {@code error}/{@code error_description}.
   */
  static final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String code;

    HttpError(int status, String message) {
      this(status, status == 401 ? "unauthorized" : status == 403 ? "forbidden" : status == 404 ? "not_found"
          : status == 422 ? "unprocessable_entity" : "error", message);
    }

    HttpError(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }

    Res response() {
      JsonObject meta = Json.obj("status", "error", "success", false, "message", List.of(getMessage()),
          "errors", List.of(getMessage()));
      return Res.json(status, Json.obj("error", code, "error_description", getMessage(), "errors",
          List.of(getMessage()), "meta", meta));
    }
  }
}
