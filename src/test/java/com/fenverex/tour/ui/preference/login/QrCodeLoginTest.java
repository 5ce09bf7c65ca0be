/*
 * Tests the QR login flow of ConnectActivity against the server from StandInServer.get(). setUp
 * registers a fresh company and user, opens ConnectActivity and taps the scan button until the
 * fragment tagged qrCodeLogin is resumed. Each test feeds scanned text through send, which posts
 * the local BARCODE_SCANNED broadcast the QR screen reacts to. scan also takes the LoginActivity
 * intent that the QR screen starts for result, and the tests build that activity by hand from it,
 * since Robolectric only records activity starts. Outcomes are read from the application's shared
 * Preferences, and timr.url is redirected in setUp and restored in tearDown.
 */
package com.fenverex.tour.ui.preference.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrToken;
import com.fenverex.tour.ui.preference.linking.LinkActivity;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import standin.server.TimrStandInServer;

/** J25: login by the connect link of a QR code (token and on-premise URL); the scan comes as the scanner's barcode broadcast. */
@RunWith(AppTestRunner.class)
public class QrCodeLoginTest {

    private TimrStandInServer server;
    private Preferences preferences;
    private String identifier;
    private ConnectActivity connect;
    private Fragment qrCode;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ML Kit's context is initialised before the QR screen and its scanner are created, and
        // CAMERA is granted so the screen runs with the camera permission already held.
        MlKitContext.initializeIfNeeded(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        server = StandInServer.get();
        preferences = ((AppApplication) app).preferences;
        // A random ten-hex-character suffix after "qr" gives every run its own company, so tokens
        // and users left by earlier tests cannot collide with this one.
        identifier = "qr" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        server.addCompany(identifier, "QR Company");
        server.addUser(identifier, "driver", "secret", "Dana", "Driver");
        // the on-premise URL of the link must carry the login: the default server is out of reach
        System.setProperty("timr.url", "http://127.0.0.1:9/unreachable/");
        connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // performClick runs the listener at once, but the fragment transaction to the QR screen
        // completes later, which is why the resumed fragment is awaited below.
        connect.getSupportFragmentManager().findFragmentByTag("start").requireView().findViewById(R.id.buttonScanQrCode).performClick();
        Await.until("QR code screen", () -> {
            qrCode = connect.getSupportFragmentManager().findFragmentByTag("qrCodeLogin");
            return qrCode != null && qrCode.isResumed();
        });
    }

    @After
    public void tearDown() {
        // Points timr.url back at the reachable server, so later tests in the same process are not
        // left with the unreachable default set in setUp.
        System.setProperty("timr.url", server.timrUrl());
    }

    @Test
    public void connectLinkLogsInAtItsOnPremiseUrl() {
        // A new connect token for this company's user. The link's url query names the server,
        // which is the only reachable host because setUp broke the default one.
        String token = server.addConnectToken(identifier, "driver");
        Intent login = scan("https://app.timr.com/connect/" + token + "?url=" + server.timrUrl());
        Robolectric.buildActivity(LoginActivity.class, login).setup();

        // The start of LinkActivity marks a successful login. The preferences must then hold the
        // URL taken from the link, a token the server accepts and the user name.
        Await.started(LinkActivity.class);
        assertEquals(server.timrUrl(), preferences.getOnPremiseUrl());
        assertTrue(TimrToken.accepted(server.timrUrl(), preferences.getToken()));
        assertEquals("driver", preferences.getUsername());
    }

    /** A connect token already used is refused: the login screen comes back with 401 and the QR screen says the information is wrong. */
    @Test
    public void usedConnectTokenShowsWrongInformation() {
        // The same link is scanned twice: the first use logs in and spends the token, and the
        // second must be refused.
        String link = "https://app.timr.com/connect/" + server.addConnectToken(identifier, "driver") + "?url=" + server.timrUrl();
        Robolectric.buildActivity(LoginActivity.class, scan(link)).setup();
        Await.started(LinkActivity.class);
        // Logging out clears the token from the first login, so the final assertNull checks only
        // what the second attempt stored.
        preferences.logout();

        // After a scan, the QR screen takes no further codes until Rescan is tapped, as
        // otherCodesGetHints shows.
        connect.findViewById(R.id.buttonRescan).performClick();
        Intent again = scan(link);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        Await.until("login answer", loginActivity::isFinishing);
        // LoginActivity's result code and intent are handed back to ConnectActivity by hand. This
        // is the path by which the QR screen learns of the refusal and shows its error layout.
        shadowOf(connect).receiveResult(again, shadowOf(loginActivity).getResultCode(), shadowOf(loginActivity).getResultIntent());

        assertEquals(View.VISIBLE, connect.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(connect.getString(R.string.error_information_wrong), errorText());
        assertNull(preferences.getToken());
    }

    /** Only https://app.timr.com/connect/… links log in; other codes get their hint and stop the scanning until rescan. */
    @Test
    public void otherCodesGetHints() {
        String token = server.addConnectToken(identifier, "driver");
        // A connect link on a different host must show the invalid-code hint and start nothing.
        send("https://app.timr.example/connect/" + token);
        assertEquals(connect.getString(R.string.error_invalid_qr_code), errorText());
        connect.findViewById(R.id.buttonRescan).performClick();
        // A terminal login link gets its own hint, which points to the recorder setup code
        // instead.
        send("https://terminal.worktime.example/login?code=1");
        assertEquals(connect.getString(R.string.please_scan_the_recorder_setup_qr_code_in_the_settings_of_the_app_on_the_terminal), errorText());
        // Even a proper link starts nothing here, because no Rescan was tapped after the previous
        // hint.
        send("https://app.timr.com/connect/" + token);
        assertNull(shadowOf(connect).getNextStartedActivityForResult());
    }

    /** Sends the scanned text and returns the login screen's intent the QR screen starts. */
    private Intent scan(String text) {
        send(text);
        // This consumes the recorded start. It would be null, and this line would throw, if the
        // scan started no login.
        Intent login = shadowOf(connect).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return login;
    }

    private void send(String text) {
        LocalBroadcastManager.getInstance(connect).sendBroadcast(new Intent("BARCODE_SCANNED").putExtra("barcode", text));
        Await.until("scan handled", () -> true);
    }

    private String errorText() {
        return ((TextView) connect.findViewById(R.id.scanErrorText)).getText().toString();
    }
}
