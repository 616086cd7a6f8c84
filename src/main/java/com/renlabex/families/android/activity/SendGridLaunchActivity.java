/*
 * Handles launch links from a tracked email host before routing to the normal launch flow. A link
 * with no URI or another host is routed at once; otherwise the redirect is resolved off the main
 * thread and raced against a five-second timer. If the redirect wins, the intent's data is swapped
 * for the resolved URI; on timeout or error the original intent stays, and the launch routing runs
 * in every case.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.RedirectResolveUtil;
import com.renlabex.families.android.utility.Routing;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class SendGridLaunchActivity extends BaseActivity {

    @Override protected boolean allowsAppReviewDialogs() {
        return false;
    }

    @Override protected boolean allowsBackgroundRouting() {
        return false;
    }

    @Override protected String getScreenName() {
        // A null screen name is returned for this launch-only screen.
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);

        Uri uri = getIntent().getData();
        // A URI is resolved only when its host matches the configured host, compared without
        // regard to case.
        if (uri == null || !uri.getHost().equalsIgnoreCase(getString(R.string.education_ct_host))) {
            Routing.routeLaunch(this);
            return;
        }

        // Whichever comes first: the resolved redirect or a null after the timeout
        Observable<Uri> redirectUri = RedirectResolveUtil.resolveRedirectUrl(uri, false);
        // The cast gives the null item the Uri type so it can be merged with the redirect stream.
        Observable<Uri> showSplash = Observable.just((Uri) null).delay(5, TimeUnit.SECONDS);

        // take(1) keeps only the first emission, so a redirect resolved in 2 seconds wins, while
        // one still pending at 5 seconds yields the timer's null.
        Observable.merge(redirectUri, showSplash)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultUri -> {
                    if (resultUri != null) {
                        // A copy of the intent carries the resolved URI, and setIntent makes later
                        // getIntent() calls see it.
                        Intent intent = new Intent(getIntent());
                        intent.setData(resultUri);
                        setIntent(intent);
                    }
                    Routing.routeLaunch(this);
                }, t -> {
                    // An error before either emission is logged and launch routing still runs with
                    // the original intent.
                    Timber.e(t, "Failed to resolve SendGrid uri");
                    Routing.routeLaunch(this);
                });
    }

}
