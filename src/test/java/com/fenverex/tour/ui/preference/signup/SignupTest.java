package com.fenverex.tour.ui.preference.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.ui.preference.linking.LinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import standin.server.TimrStandInServer;

/** J26: timr sign-up page by page, the registration, then the wait for the e-mail verification. */
@RunWith(AppTestRunner.class)
public class SignupTest {

    private static final String EMAIL = "sam@example.org";

    private TimrStandInServer server;
    private Preferences preferences;
    private String identifier;
    private SignupActivity signup;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        preferences = ((AppApplication) RuntimeEnvironment.getApplication()).preferences;
        identifier = "su" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
    }

    @Test
    public void signupRegistersAndWaitsForVerification() {
        fillUpToFinish();
        next();
        Intent verification = Await.started(AccountVerificationActivity.class);
        assertTrue(signup.isFinishing());
        assertEquals(ConnectionState.Unverified, preferences.getConnectionState());
        assertEquals(EMAIL, preferences.getUsername());

        // the server answers 702 (not verified) until the e-mail link is followed: the screen keeps polling
        AccountVerificationActivity waiting = Robolectric.buildActivity(AccountVerificationActivity.class, verification).setup().get();
        int[] rounds = {0};
        Await.until("some polls", () -> ++rounds[0] > 50);
        assertFalse(waiting.isFinishing());
        assertEquals(waiting.getString(R.string.labelRedirectionVerification),
                ((TextView) waiting.findViewById(R.id.textRedirectionHint)).getText().toString());

        server.verify(identifier, EMAIL);
        Intent link = Await.started(LinkActivity.class);
        assertEquals("W-1234X", ((RefreshStatus) link.getSerializableExtra("refreshStatus")).getCars().get(0).getPlate());
        assertEquals(ConnectionState.Connecting, preferences.getConnectionState());
    }

    /** An identifier the server reports as taken is shown so and keeps the page. */
    @Test
    public void takenIdentifierKeepsThePage() {
        server.addCompany(identifier, "Taken");
        fillUpToIdentifier();
        awaitMessage(R.string.signup_identifier_not_available);
        next();
        onPage(SignupIdentifierFragment.class);
    }

    /** A registration the server refuses shows its message; closing the dialog goes back to the last page. */
    @Test
    public void refusedRegistrationShowsServerMessage() {
        fillUpToFinish();
        server.addCompany(identifier, "Taken meanwhile");
        next();
        Await.until("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("already taken"));
        dialog.dismiss();
        onPage(SignupFinishFragment.class);
        assertEquals(ConnectionState.NotConnected, preferences.getConnectionState());
    }

    private void fillUpToIdentifier() {
        onPage(SignupWelcomeFragment.class);
        type(R.id.editTextName, "Sam Signer");
        next();
        onPage(SignupEmailPasswordFragment.class);
        type(R.id.editTextEmail, EMAIL);
        type(R.id.editTextPassword, "pw123");
        next();
        onPage(SignupIdentifierFragment.class);
        type(R.id.editTextIdentifier, identifier);
    }

    private void fillUpToFinish() {
        fillUpToIdentifier();
        awaitMessage(R.string.signup_identifier_available);
        next();
        onPage(SignupCarInfoFragment.class);
        type(R.id.editTextCarPlate, "W-1234X");
        type(R.id.editTextCarName, "Van");
        next();
        onPage(SignupFinishFragment.class);
    }

    private void type(int id, String text) {
        ((TextView) signup.findViewById(id)).setText(text);
    }

    private void next() {
        signup.findViewById(R.id.buttonNext).performClick();
    }

    private void awaitMessage(int text) {
        TextView message = signup.findViewById(R.id.textMessage);
        Await.until(signup.getString(text), () -> message.getText().toString().equals(signup.getString(text)));
    }

    private void onPage(Class<? extends Fragment> page) {
        Await.until(page.getSimpleName(), () -> {
            for (Fragment f : signup.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && page.isInstance(f)) {
                    return true;
                }
            }
            return false;
        });
    }
}
