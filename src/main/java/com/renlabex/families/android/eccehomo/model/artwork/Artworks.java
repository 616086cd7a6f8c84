/*
 * Keeps the downloaded artwork packs in step with the current user's purchases. For each purchased
 * id it fetches the pack details from the store API, unzips the pack archive into
 * artwork_packs/<id>/ under the app files directory, and parses meta.json there. It then saves the
 * result as JSON in shared preferences, so the next start can restore it without a request.
 * Entries live in a map held by a BehaviorSubject; every change to that map runs on one
 * single-thread scheduler and publishes a new copy. onCreate must run before the accessors are
 * used.
 */
package com.renlabex.families.android.eccehomo.model.artwork;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.entity.UserPurchases;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.FileUtils;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.ZipUtils;
import com.renlabex.families.android.utility.rx.RxUtils;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.internal.Util;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Provides access to downloaded {@code ArtworkPack}s.
 */
public final class Artworks {

    /**
     * Resolved against the app files directory; a pack with id abc unpacks into
     * files/artwork_packs/abc/.
     */
    private static final String PACK_DIRECTORY = "artwork_packs/";

    /**
     * Each saved pack is stored under this prefix plus its id, and only keys with the prefix are
     * read on restore.
     */
    private static final String PACK_PREFIX = "artwork_pack_";

    private static final String SHARED_PREFERENCE_NAME = ".eccehomo.model.artwork.Artworks";

    /**
     * Set by the first onCreate; later calls keep this instance and ignore their context.
     */
    private static Artworks INSTANCE;

    /**
     * Because this scheduler has one thread, queued work runs in order, so restores, loads,
     * removals and their preference writes never overlap one another.
     */
    private final Scheduler workScheduler = Schedulers.from(Executors.newFixedThreadPool(1));

    private final File fileDir;

    private final Context applicationContext;

    private final FamiliesUserService userService;

    /**
     * Maps each id to its entry, in insertion order, so the descriptor list follows the order in
     * which packs were added. Every change publishes a new map instead of editing the current
     * one.
     */
    private final BehaviorSubject<LinkedHashMap<String, PackEntry>> packEntriesSubject =
            BehaviorSubject.create(new LinkedHashMap<>());

    /**
     * Relays packs passed to didPurchasePack; a subscriber sees only purchases made after it
     * subscribed.
     */
    private final PublishSubject<ArtworkPack> packSubject = PublishSubject.create();

    public static void onCreate(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Artworks(context);
        }
    }

    /**
     * The context must be the FamiliesApp application object, because it is cast to reach the user
     * service. The restore task is queued on the work scheduler before purchases are bound, so
     * restored entries are already in the map when the first purchase list is handled, and
     * load(id, true) then skips them.
     */
    private Artworks(Context applicationContext) {
        fileDir = applicationContext.getFilesDir();
        this.applicationContext = applicationContext;
        userService = ((FamiliesApp) applicationContext).getUserService();

        // If there is a potentially valid pack, try to load it from file. We don't want a
        // duplicate HTTP request or the visual delay that this would result in.
        reloadPreviousPacks();

        // Bind to session/purchases. Load packs for new purchases, remove old packs when purchases
        // are removed or the user logs out.
        bindToSession();
    }

    /**
     * Each emission is a fresh list of the map's entries in insertion order. The merge delivers
     * the current value synchronously on the subscribing thread and every later value on the main
     * thread. Throws NullPointerException if onCreate has not run.
     */
    public static Observable<List<ArtworkPackDescriptor>> packDescriptorsObservable() {
        checkInstanceNotNull();
        Observable<List<ArtworkPackDescriptor>> o = INSTANCE.packEntriesSubject
                .map(m -> new ArrayList<>(m.values()));
        return Observable.merge(
                o.take(1),
                o.skip(1).observeOn(AndroidSchedulers.mainThread())
        );
    }

    /**
     * Reloads each entry whose error subject holds a non-null value at the time of the call.
     */
    public static void retryAllFailedPacks() {
        checkInstanceNotNull();
        INSTANCE.reloadAllFailedPacks();
    }

    public static void didPurchasePack(ArtworkPack pack) {
        INSTANCE.packSubject.onNext(pack);
    }

    public static Observable<ArtworkPack> purchasedPackObservable() {
        return INSTANCE.packSubject;
    }

    private static void checkInstanceNotNull() {
        if (INSTANCE == null) {
            throw new NullPointerException("Instance null. Has EcceHomoConfig.onCreate(Context) been called?");
        }
    }

    /**
     * Runs on the work scheduler. It decodes each string stored under the pack prefix into an
     * entry, keeps the entries whose folder still exists and removes the keys of the rest. Other
     * keys and non-string values are skipped.
     */
    private void reloadPreviousPacks() {
        //noinspection ConstantConditions
        Observable.defer(() -> {
            final SharedPreferences prefs = sharedPreferences();
            Map<String, ?> all = prefs.getAll();

            if (all == null) {
                return Observable.empty();
            }

            Set<? extends Map.Entry<String, ?>> entries = all.entrySet();

            List<String> toDelete = new LinkedList<>();
            // Starting from the current map adds restored entries to any existing ones; a restored
            // id replaces an entry with the same id.
            LinkedHashMap<String, PackEntry> restoredMap = new LinkedHashMap<>(packEntriesSubject.getValue());
            for (Map.Entry<String, ?> entry : entries) {
                if (entry.getKey().startsWith(PACK_PREFIX)) {
                    Object packObject = entry.getValue();
                    if (packObject instanceof String) {
                        LocalArtworkPack pack = JsonUtils.fromJson((String) packObject, LocalArtworkPack.class);
                        PackEntry packEntry = new PackEntry(pack, this);
                        // If the folder was deleted, the entry is dropped and its key removed, so
                        // a purchase that is still listed downloads the pack again.
                        if (packEntry.isValid()) {
                            restoredMap.put(packEntry.id, packEntry);
                        } else {
                            Timber.d("Store pack is invalid, deleting... " + pack);
                            toDelete.add(entry.getKey());
                        }
                    }
                }
            }

            packEntriesSubject.onNext(restoredMap);

            if (!toDelete.isEmpty()) {
                SharedPreferences.Editor editor = prefs.edit();
                for (String id : toDelete) {
                    editor.remove(id);
                }
                editor.apply();
            }

            // Emits nothing; the deferred block runs only for its side effects.
            return Observable.empty();
        })
                .subscribeOn(workScheduler)
                .subscribe();
    }

    /**
     * distinctUntilChanged plus the filter pass only a change of the session flag to false, so
     * repeated false values do not run the removal again.
     */
    private void bindToSession() {
        Session.hasSessionObservable()
                .distinctUntilChanged()
                .filter(b -> !b)
                .observeOn(workScheduler)
                .subscribe(b -> removeAllPacks());

        // Bridges the RxJava 3 purchases stream to RxJava 1, keeping only the latest value under
        // backpressure. A value without an artwork list is filtered out, so it neither loads nor
        // removes packs.
        RxJavaInterop.toV1Observable(userService.getActiveUserPurchasesObservable()
                .map(opt -> opt.map(UserPurchases::artwork))
                .filter(Optional::isPresent)
                .map(Optional::get), BackpressureStrategy.LATEST)
                .observeOn(workScheduler)
                .subscribe(ids -> {
                    // Example: the map holds a and b, and the purchases list b and c. load skips b
                    // because it is present and starts a download for c; a then has its load
                    // cancelled, its folder deleted and its key removed.
                    Set<String> providedIds = new HashSet<>();

                    for (String id : ids) {
                        load(id, true);
                        providedIds.add(id);
                    }

                    // Remove not provided IDs
                    removeAllPacksNotIn(providedIds);
                });
    }

    /**
     * Returns at once when useLocalIfPresent is true and an entry exists. Otherwise it reuses or
     * creates the entry and subscribes a chain that fetches the pack details, downloads and unzips
     * the archive, parses meta.json and builds a LocalArtworkPack. It is called only on the work
     * scheduler, where the map is read and replaced.
     */
    private void load(final String id, boolean useLocalIfPresent) {
        Map<String, PackEntry> packEntryMap = packEntriesSubject.getValue();
        PackEntry packEntry = packEntryMap.get(id);

        if (useLocalIfPresent && packEntry != null) {
            return;
        }

        // If there's out of date info, let's keep it around and update if we succeed - don't wipe
        // out the user experience just because we can't find a fresh copy.
        boolean entryAlreadyExisted = packEntry != null;
        // A new entry starts with a null pack; a failed reload of an existing entry leaves its
        // previous pack in place.
        if (!entryAlreadyExisted) {
            packEntry = new PackEntry(id, this);
        }

        // Need to get a ref for the observable
        final PackEntry packEntryCopy = packEntry;

        Observable<LocalArtworkPack> o = RestUtils.api().getStore().artworkPacks(id)
                .subscribeOn(Schedulers.io())
                .map(response -> response.artworkPack)
                .<Tuple2<ArtworkPack, ArtworkPackMeta>>flatMap(pack ->
                        RestUtils.api().getStore().packZip(pack.packZipUrl)
                                .subscribeOn(Schedulers.io())
                                .map(responseBody -> {
                                    // Exceptions.propagate throws, so the null below is returned
                                    // only after a successful unzip, and it merely signals the
                                    // next step.
                                    try {
                                        ZipUtils.unzipResponseBody(responseBody, packEntryCopy.directory);
                                    } catch (IOException e) {
                                        Exceptions.propagate(e);
                                    }
                                    return null;
                                })
                                .map(aVoid -> {
                                    // Reads meta.json from the entry folder; the reader is closed
                                    // quietly in every case, even if opening it failed.
                                    FileReader reader = null;
                                    try {
                                        reader = new FileReader(packEntryCopy.metaFile());
                                        return JsonUtils.fromJson(reader, ArtworkPackMeta.class);
                                    } catch (FileNotFoundException e) {
                                        Exceptions.propagate(e);
                                    } finally {
                                        Util.closeQuietly(reader);
                                    }
                                    return null;
                                })
                                .map(meta -> Tuple.create(pack, meta)))
                .map(tuple -> new LocalArtworkPack(id, tuple.first.iconUrl, tuple.second))
                .doOnNext(pack -> pack.directory = packEntryCopy.directory)
                .observeOn(workScheduler)
                .doOnNext(pack -> {
                    // The pack is saved under the prefix plus its id before the entry receives it,
                    // so the next start restores it from disk.
                    final SharedPreferences prefs = sharedPreferences();
                    prefs.edit().putString(PACK_PREFIX + pack.id, JsonUtils.toJson(pack)).apply();
                });

        // trackActivity is given the entry's loadingSubject.onNext as its callback for reporting
        // the loading state.
        Observable<LocalArtworkPack> packObservable = o.compose(RxUtils.trackActivity(packEntry.loadingSubject::onNext));

        // Keeping the subscription lets reload and removal cancel a download in progress. Errors
        // go to errorSubject, while artworkPackSubject keeps any earlier pack.
        packEntry.loadSubscription = packObservable.subscribe(pack -> {
                    packEntryCopy.artworkPackSubject.onNext(pack);
                    // Always clear the existing error.
                    packEntryCopy.errorSubject.onNext(null);
                },
                packEntry.errorSubject::onNext);

        // A copy that includes the new entry is published instead of editing the map in place, so
        // each emitted map stays unchanged. An existing entry needs no new map, because its
        // subjects carry the update.
        if (!entryAlreadyExisted) {
            LinkedHashMap<String, PackEntry> replacementMapCopy = new LinkedHashMap<>(packEntryMap);
            replacementMapCopy.put(id, packEntry);
            packEntriesSubject.onNext(replacementMapCopy);
        }
    }

    /**
     * Moves to the work scheduler, cancels the entry's running load, then loads again without the
     * local-entry shortcut. The same entry object is reused, so subscribers to its subjects see
     * the new result.
     */
    private void reload(PackEntry packEntry) {
        Observable.just(packEntry).observeOn(workScheduler).subscribe(entry -> {
            RxUtils.unsubscribeIfNonNull(entry.loadSubscription);
            load(entry.id, false);
        });
    }

    private void reloadAllFailedPacks() {
        // Take only the current value so that entries from later emissions won't be reloaded.
        packEntriesSubject
                .observeOn(workScheduler)
                .take(1)
                .flatMap(o -> Observable.from(o.values()))
                .filter(PackEntry::hasError)
                .subscribe(this::reload);
    }

    /**
     * Entries whose id is missing from ids have their load cancelled, their folder deleted and
     * their preference key removed, and then one map without them is published. If every entry's
     * id is present nothing changes; an empty set removes every entry.
     */
    private void removeAllPacksNotIn(Set<String> ids) {
        Map<String, PackEntry> originalMap = packEntriesSubject.getValue();
        List<PackEntry> toRemove = new LinkedList<>();
        for (PackEntry entry : originalMap.values()) {
            if (!ids.contains(entry.id)) {
                toRemove.add(entry);
            }
        }
        if (!toRemove.isEmpty()) {
            SharedPreferences.Editor editor = sharedPreferences().edit();
            LinkedHashMap<String, PackEntry> replaceMapCopy = new LinkedHashMap<>(originalMap);

            for (PackEntry item : toRemove) {
                replaceMapCopy.remove(item.id);
                RxUtils.unsubscribeIfNonNull(item.loadSubscription);
                item.removeFiles();

                editor.remove(PACK_PREFIX + item.id);
            }
            packEntriesSubject.onNext(replaceMapCopy);
            editor.apply();
        }
    }

    /**
     * Runs when the session ends: it cancels every load and deletes each folder and stored key. It
     * returns at once if the map is already empty.
     */
    private void removeAllPacks() {
        Map<String, PackEntry> originalMap = packEntriesSubject.getValue();
        if (originalMap.isEmpty()) { return; }

        SharedPreferences.Editor editor = sharedPreferences().edit();
        for (PackEntry entry : originalMap.values()) {
            RxUtils.unsubscribeIfNonNull(entry.loadSubscription);
            entry.removeFiles();
            editor.remove(PACK_PREFIX + entry.id);
        }
        // Drop the in-memory entries whose files were just deleted.
        packEntriesSubject.onNext(new LinkedHashMap<>());
        editor.apply();
    }

    private SharedPreferences sharedPreferences() {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Descriptor for one pack and the state behind it: the latest pack (null before a first load),
     * the loading flag (false at start), the last error (null when none) and the running
     * download's subscription.
     */
    private static final class PackEntry implements ArtworkPackDescriptor {

        private final Artworks artworks;

        private final String id;

        private final BehaviorSubject<LocalArtworkPack> artworkPackSubject;

        private final BehaviorSubject<Boolean> loadingSubject;

        private final BehaviorSubject<Throwable> errorSubject;

        private final File directory;

        private Subscription loadSubscription;

        /**
         * Restore constructor; it also writes the computed folder into the pack, so both refer to
         * the same directory.
         */
        private PackEntry(LocalArtworkPack pack, Artworks artworks) {
            this.id = pack.id;
            this.artworks = artworks;
            directory = pack.directory = createDirectory(artworks.fileDir, id);
            artworkPackSubject = BehaviorSubject.create(pack);
            loadingSubject = BehaviorSubject.create(false);
            errorSubject = BehaviorSubject.create((Throwable) null);
        }

        private PackEntry(String id, Artworks artworks) {
            this.id = id;
            this.artworks = artworks;
            directory = createDirectory(artworks.fileDir, id);
            artworkPackSubject = BehaviorSubject.create((LocalArtworkPack) null);
            loadingSubject = BehaviorSubject.create(false);
            errorSubject = BehaviorSubject.create((Throwable) null);
        }

        /**
         * Only the folder's existence is checked, not whether meta.json or any item inside it is
         * present.
         */
        private boolean isValid() {
            return directory.exists();
        }

        private boolean hasError() {
            return errorSubject.getValue() != null;
        }

        private File metaFile() {
            return new File(directory, "meta.json");
        }

        private void removeFiles() {
            FileUtils.deleteRecursively(directory);
        }

        @Override
        public void reload() {
            artworks.reload(this);
        }

        @Override
        public String id() {
            return id;
        }

        /**
         * Uses the same split as packDescriptorsObservable; a new entry emits null first.
         */
        @Override
        public Observable<LocalArtworkPack> artworkPackObservable() {
            return Observable.merge(
                    artworkPackSubject.take(1),
                    artworkPackSubject.skip(1).observeOn(AndroidSchedulers.mainThread())
            );
        }

        @Override
        public Observable<Boolean> loadingObservable() {
            return Observable.merge(
                    loadingSubject.take(1),
                    loadingSubject.skip(1).observeOn(AndroidSchedulers.mainThread())
            );
        }

        @Override
        public Observable<Throwable> errorObservable() {
            return Observable.merge(
                    errorSubject.take(1),
                    errorSubject.skip(1).observeOn(AndroidSchedulers.mainThread())
            );
        }

        private static File createDirectory(File fileDir, String id) {
            return new File(fileDir, PACK_DIRECTORY + id + "/");
        }
    }
}
