/*
 * Tests UserSessionService with in-memory fakes wired in by newService. The secure store keeps
 * values in the shared secureValues map, keyed by key string. The registrar hands back the user's
 * own id as the session id. FakeSession is built from that id, and every id gets a fresh
 * MemorySessionStore. Each test registers sessions, moves the active one with setActive and reads
 * it back through activeId. activeId watches getActiveSessionObservable with one cached
 * TestObserver per service and takes its latest value.
 */
package com.renlabex.families.android.data.session;

import android.app.Application;

import com.renlabex.families.android.Database;
import com.renlabex.families.android.data.api.Api;
import com.renlabex.families.android.data.persistence.MemoryValue;
import com.renlabex.families.android.data.persistence.MutableObjectValue;
import com.renlabex.families.android.data.persistence.secure.SecureStore;
import com.renlabex.families.android.data.persistence.secure.SecureStoreKey;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStoreKey;
import com.renlabex.families.android.data.authentication.AuthenticationService;
import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import static org.junit.Assert.assertEquals;

/** Registering sessions and switching between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionServiceTest {

    /**
     * One credential object is passed to every registration, since the registrar ignores it and
     * only session ids are asserted.
     */
    private final OAuthCredential credential = new OAuthCredential("Bearer", "access", "refresh");
    /**
     * Backing for the fake SecureStore, keyed by SecureStoreKey.getKey(). Every value() call for
     * the same key wraps the same MemoryValue, so writes made through one wrapper are seen by the
     * next.
     */
    private final Map<String, MemoryValue> secureValues = new HashMap<>();
    /**
     * Ids of FakeSessions whose destroy was called; FakeSession is an inner class, so it reaches
     * this set.
     */
    private final Set<String> destroyedSessions = new HashSet<>();
    private UserSessionService service;

    @Before
    public void setUp() {
        // JUnit 4 makes a new test instance per test method, so each test gets its own maps and a
        // fresh service, started before any session is registered.
        service = newService();
        service.start();
    }

    @Test
    public void switchesBetweenRegisteredSessions() {
        // With the registrar in newService returning user.id(), these ids are "a" and "b".
        String a = service.registerSession(user("a"), credential);
        String b = service.registerSession(user("b"), credential);

        service.setActive(a);
        assertEquals("a", activeId(service));
        service.setActive(b);
        assertEquals("b", activeId(service));

        // An id that was never registered leaves the active session as it was, so the latest
        // emitted session is still "b".
        service.setActive("not-registered");
        assertEquals("b", activeId(service));
    }

    private UserSessionService newService() {
        // Both methods go through secureValues: value() creates a MemoryValue on first use of a
        // key and wraps it with the app's Gson for the requested type, while destroy() empties the
        // map.
        SecureStore secureStore = new SecureStore() {
            @Override public <T> MutableObjectValue<T> value(SecureStoreKey key, Type type) {
                MemoryValue stored = secureValues.computeIfAbsent(key.getKey(), k -> new MemoryValue());
                return new MutableObjectValue<>(JsonUtils.gson(), stored, type);
            }

            @Override public void destroy() {
                secureValues.clear();
            }
        };
        // Ignores both stores and the credential.
        SessionRegistrar registrar = (secure, sessionStore, user, credential) -> user.id();
        // Session factory and session-store factory both take the session id; each call of the
        // store factory returns a new, empty store.
        return new UserSessionService(secureStore, registrar, FakeSession::new, id -> new MemorySessionStore());
    }

    /** The latest active session; one subscription per service, as the shared stream replays its last value. */
    private final Map<SessionService, TestObserver<Optional<Session>>> observers = new HashMap<>();

    private String activeId(SessionService service) {
        // computeIfAbsent subscribes only on the first call per service. Later calls reuse the
        // observer and its growing list of values.
        TestObserver<Optional<Session>> observer =
            observers.computeIfAbsent(service, s -> s.getActiveSessionObservable().test());
        // The last element is the most recent emission, so after setActive(a) then setActive(b)
        // this reads b's session.
        Optional<Session> active = observer.values().get(observer.values().size() - 1);
        // An empty Optional, meaning no active session, maps to null.
        return active.isPresent() ? active.get().getId() : null;
    }

    private static User user(String id) {
        // Only the sixth of the seventeen arguments, the id, is set; the other sixteen are null.
        return User.create(null, null, null, null, null, id, null, null, null, null, null, null, null, null, null,
            null, null);
    }

    /**
     * Holds values in its own map, keyed by SessionStoreKey.toString(); destroy() empties that
     * map.
     */
    private static final class MemorySessionStore implements SessionStore {
        private final Map<String, MemoryValue> values = new HashMap<>();

        @Override public <T> MutableObjectValue<T> value(SessionStoreKey key, Type type) {
            MemoryValue stored = values.computeIfAbsent(key.toString(), k -> new MemoryValue());
            return new MutableObjectValue<>(JsonUtils.gson(), stored, type);
        }

        @Override public void destroy() {
            values.clear();
        }
    }

    /** A session with only its id and lifetime; its services are not used here. */
    private final class FakeSession implements Session {
        private final String id;
        /**
         * Each FakeSession owns a separate store, distinct from the ones the service's store
         * factory makes.
         */
        private final SessionStore store = new MemorySessionStore();

        FakeSession(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }

        @Override public SessionStore getStore() { return store; }

        /**
         * Emits a single empty Optional and completes.
         */
        @Override public Observable<Optional<User>> getUserObservable() { return Observable.just(Optional.empty()); }

        @Override public AuthenticationService getAuthenticationService() { return null; }

        @Override public Api getApi() { return null; }

        @Override public Database getDatabase() { return null; }

        @Override public void update(User user) { }

        @Override public void destroy() {
            destroyedSessions.add(id);
        }
    }
}
