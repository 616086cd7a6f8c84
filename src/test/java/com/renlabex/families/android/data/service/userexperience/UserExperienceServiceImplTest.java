/*
 * Drives UserExperienceServiceImpl with a map-backed remote config, in-memory preferences and a
 * user service that has no active user. It runs on the trampoline scheduler, so each event is
 * handled before the call returns. service() fills the shared remote map with calculation enabled,
 * a threshold of 900 and one review range from a day ago to a day ahead. Each test then feeds
 * events and checks the ratings or prompts that come out. Because the remote map is read on each
 * lookup, a test can change a setting after the service is built.
 */
package com.renlabex.families.android.data.service.userexperience;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.MutableObjectValue;
import com.renlabex.families.android.data.persistence.MutableValue;
import com.renlabex.families.android.data.persistence.ObservableValue;
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableKey;
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceKey;
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore;
import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.model.response.UserResponse;
import com.renlabex.families.android.utility.Optional;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.Unit;


/** The in-app review prompt: the Elo rating kept from user events and when it asks. */
public class UserExperienceServiceImplTest {

    /**
     * Milliseconds in one day, used to place the current time inside the single review range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * MapRemoteConfig reads this map again on every subscription, so later puts reach a running
     * service.
     */
    private final Map<RemoteConfigurableKey, Object> remote = new HashMap<>();
    /**
     * Every value MemoryPreferences hands out shares this map, so two lookups of one key see the
     * same stored string.
     */
    private final Map<SharedPreferenceKey, MemoryValue> preferences = new HashMap<>();

    private UserExperienceServiceImpl service() {
        remote.put(RemoteConfigurableKey.EloCalculatingEnabled, true);
        remote.put(RemoteConfigurableKey.EloExtendedTriggersEnabled, false);
        remote.put(RemoteConfigurableKey.EloReviewThreshold, 900L);
        remote.put(RemoteConfigurableKey.EloValidReviewRanges, new ValidAppReviewRanges(Collections.singletonList(
                new AppReviewRange(new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY)))));
        return new UserExperienceServiceImpl(new NoUserService(), new MapRemoteConfig(), new MemoryPreferences(),
                () -> false, Schedulers.trampoline());
    }

    @Test
    public void successesRaiseTheRatingAndFailuresLowerIt() {
        UserExperienceServiceImpl service = service();
        // The first value, 800, is the starting rating, and it is emitted when the observer
        // subscribes.
        TestObserver<Integer> ratings = service.getEloxRatingObservable().test();
        service.userExperienced(CreateChannelItem.INSTANCE);
        service.userExperienced(FailedToLogin.INSTANCE);
        // From 800, the success moves the rating to 919, and the failure that follows drops it to
        // 771.
        ratings.assertValues(800, 919, 771);
    }

    @Test
    public void asksForAReviewOncePerRangeWhenTheRatingReachesTheThreshold() {
        UserExperienceServiceImpl service = service();
        TestObserver<Unit> prompts = service.getShouldShowAppReviewDialogObservable().test();

        // One loved-content event alone stays below the 900 threshold; the create event after it
        // reaches the threshold and emits one prompt.
        service.userExperienced(LovedContent.INSTANCE);
        prompts.assertValueCount(0);
        service.userExperienced(CreateChannelItem.INSTANCE);
        prompts.assertValueCount(1);

        // Once the user has been asked, another event that reaches the threshold emits no new
        // prompt within the same range.
        service.didAskUserToReviewApp();
        service.userExperienced(CreateChannelItem.INSTANCE);
        prompts.assertValueCount(1);
    }

    @Test
    public void nothingIsRatedWhileTheCalculationIsDisabled() {
        UserExperienceServiceImpl service = service();
        TestObserver<Integer> ratings = service.getEloxRatingObservable().test();
        // The flag is flipped after subscribing. Since the remote value is read on each lookup,
        // the next event sees calculation disabled and no rating follows 800.
        remote.put(RemoteConfigurableKey.EloCalculatingEnabled, false);
        service.userExperienced(CreateChannelItem.INSTANCE);
        ratings.assertValues(800);
    }

    private final class MapRemoteConfig implements RemoteConfigurableStore {
        @SuppressWarnings("unchecked")
        private <T> ObservableValue<T> of(RemoteConfigurableKey key) {
            // fromCallable puts off reading the map until each subscription, and a missing key
            // becomes an empty Optional. The cast is unchecked, so a value of the wrong type fails
            // only where it is used.
            return () -> Observable.fromCallable(() -> Optional.ofNullable((T) remote.get(key)));
        }

        @Override public ObservableValue<String> stringValue(RemoteConfigurableKey key) { return of(key); }
        @Override public ObservableValue<Boolean> booleanValue(RemoteConfigurableKey key) { return of(key); }
        @Override public ObservableValue<Long> integerValue(RemoteConfigurableKey key) { return of(key); }
        @Override public <T> ObservableValue<T> value(RemoteConfigurableKey key, Type type) { return of(key); }
    }

    private final class MemoryPreferences implements SharedPreferenceStore {
        /**
         * Clearing the map drops every stored preference at once.
         */
        @Override public void destroy() { preferences.clear(); }

        @Override public <T> MutableObjectValue<T> value(SharedPreferenceKey key, Type type) {
            // computeIfAbsent returns the same MemoryValue for a key every time, and each call
            // wraps it in a new Gson-backed object value.
            MemoryValue value = preferences.computeIfAbsent(key, k -> new MemoryValue());
            return new MutableObjectValue<>(new Gson(), value, type);
        }
    }

    /**
     * Keeps one string in a BehaviorSubject that starts empty; writing null makes it empty again.
     */
    private static final class MemoryValue implements MutableValue<String> {
        private final BehaviorSubject<Optional<String>> subject = BehaviorSubject.createDefault(Optional.empty());

        @Override public String getValue() { return subject.getValue().orElse(null); }
        @Override public void setValue(String value) { subject.onNext(Optional.ofNullable(value)); }
        @Override public Observable<Optional<String>> getValueObservable() { return subject; }
    }

    private static final class NoUserService implements UserService {
        @Override public void syncUser(String id, boolean force) {}
        @Override public void updateUser(UserResponse userResponse) {}
        @Override public Observable<Optional<ActiveUserPreview>> getActiveUserObservable() {
            // Always reports no active user, so the service runs without one.
            return Observable.just(Optional.empty());
        }
        @Override public void start() {}
        @Override public void stop() {}
        @Override public boolean isStopped() { return false; }
    }
}
