package app.crypto.aead;

import I2.n;
import I2.r_2;

import P2.E_2;
import P2.F_2;
import P2.y_2;

import Q2.w_2;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.M_2;

import java.security.GeneralSecurityException;

/**
 * Key manager for KmsAeadKey. The primitive is built from a key URI read from the key, and f()
 * reports REMOTE.
 */
public class KmsAeadKeyManager extends I2.h_2 {
    KmsAeadKeyManager() {
        super(E_2.class, new I2.h_2.b_2(I2.a_2.class) {
            @Override
            public Object a(Object key) throws GeneralSecurityException {
                return getPrimitive((E_2) key);
            }

            public I2.a_2 getPrimitive(E_2 key) throws GeneralSecurityException {
                // The same URI both selects the client through n.a and is passed to that client's
                // b call.
                String keyUri = key.N().M();
                return n.a(keyUri).b(keyUri);
            }
        });
    }

    public static void register(boolean newKeyAllowed) {
        r_2.q(new KmsAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public I2.h_2.a_2 e() {
        return new I2.h_2.a_2(F_2.class) {
            @Override
            public Object a(M_2 keyFormat) {
                return createKey((F_2) keyFormat);
            }

            @Override
            public void d(M_2 keyFormat) {
                validateKeyFormat((F_2) keyFormat);
            }

            public E_2 createKey(F_2 keyFormat) {
                // The whole format is copied into the new key, along with version().
                return (E_2) E_2.P().x(keyFormat).y(KmsAeadKeyManager.this.version()).o();
            }

            @Override
            public F_2 c(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return F_2.N(byteString, ExtensionRegistryLite.b());
            }

            // No checks are made, so any format is accepted when a key is created.
            public void validateKeyFormat(F_2 format) {
            }
        };
    }

    @Override
    public y_2.c_2 f() {
        return y_2.c_2.REMOTE;
    }

    @Override
    public void i(M_2 keyProto) throws GeneralSecurityException {
        checkKey((E_2) keyProto);
    }

    @Override
    public E_2 g(ByteString byteString)
            throws InvalidProtocolBufferException {
        return E_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public int version() {
        return 0;
    }

    public void checkKey(E_2 key) throws GeneralSecurityException {
        // Only the version is passed to w_2.c. Unlike the ChaCha managers, there is no length
        // check.
        w_2.c(key.O(), version());
    }
}
