/*
 * Tests login with company identifier, user and password. One test follows the full launcher flow
 * driven by Phone; the others drive ConnectActivity's fragments directly. Those fragments are
 * found by tag (start, enterprise, credentials), their fields are filled with setText, and their
 * toolbar menu items are triggered. LoginActivity is then built from the intent the credentials
 * step started for result. Results are read from the application's Preferences and checked against
 * the server with TimrToken.accepted. tearDown restores timr.url, which
 * enterpriseHostIsUsedForLogin points at an unreachable host.
 */
package com.fenverex.tour.ui.preference.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;
import com.fenverex.tour.testing.TimrToken;
import com.fenverex.tour.testing.TrialSetup;
import com.fenverex.tour.ui.preference.linking.LinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.TimrStandInServer;

/** J24: timr login with identifier, user and password, on the timr server or an on-premise host. */
@RunWith(AppTestRunner.class)
public class TimrLoginTest {

    private TimrStandInServer server;
    private Preferences preferences;
    private String identifier;
    private ConnectActivity connect;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        preferences = ((AppApplication) RuntimeEnvironment.getApplication()).preferences;
        identifier = TimrAccount.company(server, "login");
    }

    @After
    public void tearDown() {
        System.setProperty("timr.url", server.timrUrl());
    }

    /**
     * From the launcher, in the process that has shown the timeline: a wrong password refused, the login, the link, then the
     * account shown again from the settings (through the app's timr client) and the logout, which deletes the token.
     */
    @Test
    public void loginStoresTokenAndLogoutDeletesIt() throws Exception {
        TrialSetup.freeTrial();
        Phone phone = new Phone().launch();
        // A wrong password must bring up the unauthorized message and store no token. Its dialog
        // is then closed and only the password is retyped.
        TimrAccount.signIn(phone, identifier, "wrong");
        phone.await(phone.top().getString(R.string.network_error_unauthorized_message));
        assertNull(preferences.getToken());
        phone.tap("OK");
        phone.type("Password", "secret");
        phone.tap("Sign in");

        // The car question comes only after a successful login, so by then the token, user name
        // and identifier must all be stored.
        phone.await("Which timr car is this?");
        String token = preferences.getToken();
        assertTrue(TimrToken.accepted(server.timrUrl(), token));
        assertEquals("driver", preferences.getUsername());
        assertEquals(identifier, preferences.getIdentifier());
        TimrAccount.link(phone);
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");
        phone.await("Dana Driver");
        assertEquals(ConnectionState.Connected, preferences.getConnectionState());
        // the server's id for the device, kept in the plain preferences: never the token
        assertNotEquals(token, preferences.getUuid());

        phone.tap("Disconnect from timr");
        phone.tap("Proceed");
        // Disconnecting clears the local token at once. The deletion on the server may lag behind,
        // so it is awaited rather than asserted.
        assertEquals(ConnectionState.NotConnected, preferences.getConnectionState());
        assertNull(preferences.getToken());
        Await.until("token deleted on the server", () -> !TimrToken.accepted(server.timrUrl(), token));
    }

    /** The on-premise host typed on the enterprise screen carries the identifier check, the token and the later calls. */
    @Test
    public void enterpriseHostIsUsedForLogin() {
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // Set after ConnectActivity is built and before any typing, so that every call not made to
        // the host typed on the enterprise screen fails.
        System.setProperty("timr.url", "http://127.0.0.1:9/unreachable/");
        Fragment start = connect.getSupportFragmentManager().findFragmentByTag("start");
        // This identifier is what the test relies on to make the enterprise settings button
        // visible.
        type(start, R.id.editTextIdentifier, "1enterprise");
        View enterpriseButton = view(start, R.id.buttonEnterpriseSettings);
        assertEquals(View.VISIBLE, enterpriseButton.getVisibility());
        enterpriseButton.performClick();
        Fragment enterprise = awaitFragment("enterprise");
        type(enterprise, R.id.editTextIdentifier, identifier);
        // Surrounding spaces and a removed trailing slash check the host input's handling: the
        // stored URL must still equal server.timrUrl() exactly.
        type(enterprise, R.id.editTextHost, " " + server.timrUrl().replaceAll("/$", "") + " ");
        menu(enterprise, R.id.menu_next);
        Intent login = credentialsStep(awaitFragment("credentials"), "driver", "secret");
        Robolectric.buildActivity(LoginActivity.class, login).setup();

        Await.started(LinkActivity.class);
        assertEquals(server.timrUrl(), preferences.getOnPremiseUrl());
        assertTrue(TimrToken.accepted(server.timrUrl(), preferences.getToken()));
    }

    /** An unknown identifier gets its message. */
    @Test
    public void unknownIdentifierIsShown() {
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        Fragment start = connect.getSupportFragmentManager().findFragmentByTag("start");
        // The "unknown" prefix makes an identifier for which the server has no company.
        type(start, R.id.editTextIdentifier, "unknown" + identifier);
        TextView message = view(start, R.id.messageTextview);
        Await.until("identifier check", () -> message.getVisibility() == View.VISIBLE);
        assertEquals(connect.getString(R.string.identifier_not_found_message), message.getText().toString());
    }

    /** Login fails when the company does not allow tour sync: error screen with retry, the new token dropped. */
    @Test
    public void tourSyncNotAllowedEndsTheLogin() {
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // The company's options are changed before login, so that the server denies tour sync, as
        // the expected message shows.
        server.setOptions(identifier, false, true);
        Intent login = credentialsStep(identifierStep(identifier), "driver", "secret");
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        TextView subText = loginActivity.findViewById(R.id.subText);
        Await.until("error screen", () -> subText.getVisibility() == View.VISIBLE);

        assertEquals(loginActivity.getString(R.string.locationSelector_TourSyncNotAllowed), subText.getText().toString());
        assertEquals(View.VISIBLE, loginActivity.findViewById(R.id.buttonRetry).getVisibility());
        // The token issued during the refused login must not remain in the preferences.
        assertNull(preferences.getToken());
    }

    /** Types the identifier on the start screen, waits for the server's check and goes on to the credentials. */
    private Fragment identifierStep(String id) {
        Fragment start = connect.getSupportFragmentManager().findFragmentByTag("start");
        type(start, R.id.editTextIdentifier, id);
        View valid = view(start, R.id.validImageView);
        // Next is used only once the valid icon shows, that is, after the server has confirmed the
        // identifier.
        Await.until("identifier check", () -> valid.getVisibility() == View.VISIBLE);
        menu(start, R.id.menu_connect_start_next);
        return awaitFragment("credentials");
    }

    /** Enters user and password and returns the login screen's intent the credentials screen starts. */
    private Intent credentialsStep(Fragment credentials, String user, String password) {
        type(credentials, R.id.editTextLogin, user);
        type(credentials, R.id.editTextPassword, password);
        menu(credentials, R.id.menu_credentials_next);
        // This consumes the recorded start of LoginActivity. It would be null if the credentials
        // step had started nothing.
        Intent login = shadowOf(connect).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return login;
    }

    private Fragment awaitFragment(String tag) {
        // Waits until a fragment with the tag exists and is resumed, then looks it up again,
        // because the lambda cannot assign a local variable.
        Await.until(tag + " screen", () -> {
            Fragment f = connect.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed();
        });
        return connect.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * setText fires the same text watchers as typing does, so checks bound to a field still run.
     */
    private void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
    }

    /**
     * performIdentifierAction runs the menu item's handler just as a tap on the toolbar item
     * would, with no flags.
     */
    private void menu(Fragment fragment, int item) {
        ((Toolbar) view(fragment, R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }
}
