/*
 * Offers contacts, email and facebook invite actions, and can also trigger one of them from the
 * path of a routing URI carried by the launch intent or a new intent. handleIntent strips a
 * leading slash from the path, compares it with the PATH_ constants, then clears the path in the
 * intent so the same intent does not trigger the action again. The session's list of children the
 * user is admin of decides whether the invite actions or the not-admin message is shown.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.invite.InviteActionView;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.observables.ConnectableObservable;

public final class InviteActivity extends ToolbarActivity {

    private static final String INVITE_DIALOG_TAG = "InviteDialog";
    public static final String PATH_CONTACTS = "contacts";
    public static final String PATH_EMAIL = "email";
    public static final String PATH_FACEBOOK = "facebook";

    @BindView(R.id.invite_content)
    View inviteContent;
    @BindView(R.id.not_admin_content)
    View notAdminContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);
        handleIntent(getIntent());
        loadView(savedInstanceState);

        observeAdminOfChildren();
    }

    @Override
    protected String getScreenName() {
        return "invite";
    }

    private void loadView(Bundle savedInstanceState) {
        // The custom toolbar's close button acts like back, bound to the activity lifecycle.
        setCustomToolbarLayout(R.layout.action_bar_invite);

        ((InviteActionView) getCustomToolbarLayout())
            .getCloseClickedObservable()
            .compose(bindToLifecycle())
            .subscribe(__ -> onBackPressed());
    }

    @OnClick(R.id.invite_contacts) public void onInviteContacts() {
        Routing.route(this, Routing.INVITE_CONTACTS_INTERNAL);
    }

    @OnClick(R.id.invite_email) public void onInviteEmail() {
        Routing.route(
            this,
            Routing.INVITE_SOMEONE,
            new InviteSomeoneViewModelImpl.Builder().fromContacts(false).build()
        );
    }

    @OnClick(R.id.invite_facebook) public void onInviteFacebook() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the new intent, and handleIntent then acts on it.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // For example, the path "/email" becomes "email" and matches PATH_EMAIL. A null or empty
        // path is dropped, and an unknown path passes no branch. publish lets the three branches
        // share one unwrap of the intent.
        ConnectableObservable<String> pathObservable = Routing
            .unwrapUri(intent)
            .map(Uri::getPath)
            .filter(path -> path != null)
            .filter(path -> !path.isEmpty())
            .map(path -> path.startsWith("/")
                ? path.substring(1)
                : path
            )
            .publish();

        pathObservable
            .compose(pathCase(PATH_CONTACTS, intent))
            .subscribe(__ -> onInviteContacts());

        pathObservable
            .compose(pathCase(PATH_EMAIL, intent))
            .subscribe(__ -> onInviteEmail());

        pathObservable
            .compose(pathCase(PATH_FACEBOOK, intent))
            .subscribe(__ -> onInviteFacebook());

        // Connect comes after all three branches subscribe, so the path cannot be emitted before a
        // branch is listening.
        pathObservable.connect();
    }

    private void observeAdminOfChildren() {
        // Not an admin of any children? Hide the invite actions and show
        // the message saying you don't have permission to invite people.
        Session
            .adminChildrenObservable()
            .compose(bindToLifecycle())
            .map(List::isEmpty)
            .subscribe(hasNoChildren -> {
                inviteContent.setVisibility(hasNoChildren ? View.GONE : View.VISIBLE);
                notAdminContent.setVisibility(hasNoChildren ? View.VISIBLE : View.GONE);
            });
    }

    private static Observable.Transformer<String, String> pathCase(
        String wantedPath,
        Intent intent
    ) {
        // Only a path equal to wantedPath passes, and only then is the intent's path cleared.
        return observable -> observable
            .filter(path -> path.equals(wantedPath))
            .compose(removePathFromIntent(intent));
    }

    private static Observable.Transformer<String, String> removePathFromIntent(Intent intent) {
        // The "routing-uri" extra is rebuilt with an empty path and the rest of the URI kept. This
        // happens before the subscriber's action runs, and the path value is passed on unchanged.
        return observable -> observable
            .map(path -> {
                // Clears the path from the routing URI so it isn't handled again.
                intent.putExtra(
                    "routing-uri",
                    ((Uri) intent.getParcelableExtra("routing-uri"))
                        .buildUpon()
                        .path("")
                        .build()
                );

                return path;
            });
    }
}
