/*
 * Tests the sign-up wizard of SignupActivity. One test drives it from the launcher with Phone,
 * through registration and the wait for e-mail verification. The others build SignupActivity
 * directly and step through its pages with type, next and onPage. The server answers
 * asynchronously, so onPage waits for a resumed fragment of the given class, and awaitMessage
 * waits for textMessage to show a given string. Each run uses a fresh random identifier, so
 * companies created on the server do not collide.
 */
package com.fenverex.tour.ui.preference.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.ConnectionState;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TrialSetup;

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
        // "su" plus ten hex characters of a UUID gives an identifier no earlier run has
        // registered.
        identifier = "su" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * From the launcher, in the process that has shown the timeline: the sign-up pages, the registration, the wait for the
     * e-mail verification (polled with the new account's login), then the link.
     */
    @Test
    public void signupRegistersAndWaitsForVerification() throws Exception {
        TrialSetup.freeTrial();
        Phone phone = new Phone().launch();
        phone.tap("Open navigation drawer");
        phone.tap("Settings");
        phone.tap("timr account");
        phone.tap("Create an account");
        phone.type("Name", "Sam Signer");
        phone.tap("Next");
        phone.type("E-mail", EMAIL);
        phone.type("Password", "pw123");
        phone.tap("Next");
        phone.type("https://", identifier);
        // Next is tapped only after the server has reported the identifier free.
        phone.await(phone.top().getString(R.string.signup_identifier_available));
        phone.tap("Next");
        phone.type("Number plate", "W-1234X");
        phone.type("Car name", "Van");
        phone.tap("Next");
        phone.await("Almost done");
        phone.tap("Finish");

        // the server answers 702 (not verified) until the e-mail link is followed: the screen keeps polling
        phone.await(phone.top().getString(R.string.labelRedirectionVerification));
        // Before verification, the account counts as Unverified and the stored user name is the
        // e-mail address.
        assertEquals(ConnectionState.Unverified, preferences.getConnectionState());
        assertEquals(EMAIL, preferences.getUsername());
        // After three follows the verification screen must still be on top, because the server
        // keeps refusing until the e-mail is verified.
        for (int i = 0; i < 3; i++) {
            phone.follow();
        }
        assertTrue(phone.top() instanceof AccountVerificationActivity);

        // Only once the server marks the e-mail verified does the flow move on to linking and,
        // finally, Connected.
        server.verify(identifier, EMAIL);
        phone.await("Link your categories with timr");
        phone.tap("Finish");
        phone.await("Your app is now connected with timr.");
        assertEquals(ConnectionState.Connected, preferences.getConnectionState());
        assertEquals("W-1234X", preferences.getCarPlate());
    }

    /** An identifier the server reports as taken is shown so and keeps the page. */
    @Test
    public void takenIdentifierKeepsThePage() {
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The company is created before the identifier is typed, so the availability check reports
        // it as taken.
        server.addCompany(identifier, "Taken");
        fillUpToIdentifier();
        awaitMessage(R.string.signup_identifier_not_available);
        // Next must not leave the identifier page while the identifier is taken.
        next();
        onPage(SignupIdentifierFragment.class);
    }

    /** A registration the server refuses shows its message; closing the dialog goes back to the last page. */
    @Test
    public void refusedRegistrationShowsServerMessage() {
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        fillUpToFinish();
        // The identifier was free when its page checked it; taking it now makes only the final
        // registration fail.
        server.addCompany(identifier, "Taken meanwhile");
        next();
        Await.until("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("already taken"));
        // Dismissing the error dialog must leave the finish page shown and the state NotConnected.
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
        // Waits for exact equality with the resource string, so any other or partial message keeps
        // the wait going.
        Await.until(signup.getString(text), () -> message.getText().toString().equals(signup.getString(text)));
    }

    private void onPage(Class<? extends Fragment> page) {
        Await.until(page.getSimpleName(), () -> {
            // Several fragments may be attached at once, so only a resumed one of the wanted class
            // counts as the current page.
            for (Fragment f : signup.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && page.isInstance(f)) {
                    return true;
                }
            }
            return false;
        });
    }
}
