package app.crypto.aead;

import I2.r_2;

import P2.K_2;
import P2.L_2;

import Q2.u_2;
import Q2.w_2;
import Q2.y_2;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.M_2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Key manager for XChaCha20Poly1305Key. It mirrors the ChaCha20Poly1305 manager, with the same
 * fixed 32-byte key length.
 */
public class XChaCha20Poly1305KeyManager extends I2.h_2 {
    XChaCha20Poly1305KeyManager() {
        super(K_2.class, new I2.h_2.b_2(I2.a_2.class) {
            @Override
            public Object a(Object key) throws InvalidKeyException {
                return getPrimitive((K_2) key);
            }

            public I2.a_2 getPrimitive(K_2 key) throws InvalidKeyException {
                // Q2.y_2 receives the raw key bytes. Their length is enforced in checkKey, not
                // here.
                return new y_2(key.N().w());
            }
        });
    }

    public static void register(boolean newKeyAllowed) {
        r_2.q(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public I2.h_2.a_2 e() {
        return new I2.h_2.a_2(L_2.class) {
            @Override
            public Object a(M_2 keyFormat) {
                return createKey((L_2) keyFormat);
            }

            @Override
            public void d(M_2 keyFormat) {
                validateKeyFormat((L_2) keyFormat);
            }

            public K_2 createKey(L_2 keyFormat) {
                // The key format is ignored. Every new key gets version() and 32 fresh bytes from
                // u_2.c.
                return (K_2) K_2.P().y(XChaCha20Poly1305KeyManager.this.version())
                        .x(ByteString.f(u_2.c((32))))
                        .o();
            }

            @Override
            public L_2 c(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return L_2.L(byteString, ExtensionRegistryLite.b());
            }

            // Accepts every format, since createKey reads nothing from it.
            public void validateKeyFormat(L_2 format) {
            }
        };
    }

    @Override
    public P2.y_2.c_2 f() {
        return P2.y_2.c_2.SYMMETRIC;
    }

    @Override
    public void i(M_2 keyProto) throws GeneralSecurityException {
        checkKey((K_2) keyProto);
    }

    @Override
    public K_2 g(ByteString byteString)
            throws InvalidProtocolBufferException {
        return K_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public int version() {
        return 0;
    }

    public void checkKey(K_2 key) throws GeneralSecurityException {
        w_2.c(key.O(), version());
        // Any length other than 32 bytes is rejected, after w_2.c has checked the version.
        if (key.N().size() != 32) {
            throw new GeneralSecurityException(
                    "invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
