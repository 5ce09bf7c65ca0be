/*
 * Checks how Preferences keeps the token and the on-premise URL. Values set on the app's
 * preferences are read back by a new Preferences instance, and neither value appears in plain text
 * in the encrypted store's file. When the store's keystore key is deleted, a new instance reads no
 * token and still stores and reads new ones.
 */
package com.fenverex.tour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.security.crypto.MasterKeys;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.testing.AppTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J33: the app's preferences, with token and on-premise URL in the store encrypted by a keystore key. */
@RunWith(AppTestRunner.class)
public class PreferencesTest {

    /**
     * Base name of the encrypted store's file, which lies under shared_prefs with ".xml" appended.
     */
    private static final String ENCRYPTED = "com.fenverex.tour_preferences_encrypted";

    @Test
    public void keepsTheTokenAndOnPremiseUrlEncrypted() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.preferences.setToken("token-4711");
        app.preferences.setOnPremiseUrl("https://timr.company.example/timr/");

        // A second instance on the same app reads what the first wrote.
        Preferences read = new Preferences(app);
        assertEquals("token-4711", read.getToken());
        assertEquals("https://timr.company.example/timr/", read.getOnPremiseUrl());
        String stored = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/" + ENCRYPTED + ".xml").toPath()));
        // The file must contain neither the token nor the URL's host text.
        assertFalse(stored.contains("token-4711") || stored.contains("company.example"));
    }

    /** The keystore lost the key of the encrypted store (e.g. after a device restore): the store is wiped and made anew. */
    @Test
    public void lostKeyWipesTheEncryptedStore() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.preferences.setToken("token-4711");
        // load(null) opens the Android keystore so the store's key can be deleted under the
        // MasterKeys AES-256-GCM alias.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry(MasterKeys.AES256_GCM_SPEC.getKeystoreAlias());

        Preferences next = new Preferences(app);
        assertNull(next.getToken());
        next.setToken("token-0815");
        // A third instance reads the new token, so the store remade after the lost key keeps
        // working.
        assertEquals("token-0815", new Preferences(app).getToken());
    }
}
