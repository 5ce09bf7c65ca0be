package app.crypto.aead;

import P2.r_2;
import P2.s_2;
import P2.y_2;

import Q2.u_2;
import Q2.w_2;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.M_2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Key manager for the ChaCha20Poly1305Key type. The key length is fixed at 32 bytes both when a
 * key is created and when it is checked.
 */
public class ChaCha20Poly1305KeyManager extends I2.h_2 {
    ChaCha20Poly1305KeyManager() {
        super(r_2.class, new I2.h_2.b_2(I2.a_2.class) {
            @Override
            public Object a(Object key) throws InvalidKeyException {
                return getPrimitive((r_2) key);
            }

            public I2.a_2 getPrimitive(r_2 key) throws InvalidKeyException {
                // The raw key bytes go straight to Q2.j_2. Their length is enforced in checkKey,
                // not here.
                return new Q2.j_2(key.N().w());
            }
        });
    }

    public static void register(boolean newKeyAllowed) {
        I2.r_2.q(new ChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public I2.h_2.a_2 e() {
        return new I2.h_2.a_2(s_2.class) {
            @Override
            public Object a(M_2 keyFormat) {
                return createKey((s_2) keyFormat);
            }

            @Override
            public void d(M_2 keyFormat) {
                validateKeyFormat((s_2) keyFormat);
            }

            public r_2 createKey(s_2 keyFormat) {
                // The key format is not read. Every new key gets version() and 32 fresh bytes from
                // u_2.c.
                return (r_2) r_2.P().y(ChaCha20Poly1305KeyManager.this.version()).x(ByteString.f(u_2.c((32)))).o();
            }

            @Override
            public s_2 c(ByteString byteString) throws InvalidProtocolBufferException {
                return s_2.L(byteString, ExtensionRegistryLite.b());
            }

            // Accepts every format, since createKey uses nothing from it.
            public void validateKeyFormat(s_2 format) {}
        };
    }

    @Override
    public y_2.c_2 f() {
        return y_2.c_2.SYMMETRIC;
    }

    @Override
    public void i(M_2 keyProto) throws GeneralSecurityException {
        checkKey((r_2) keyProto);
    }

    @Override
    public r_2 g(ByteString byteString) throws InvalidProtocolBufferException {
        return r_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public int version() {
        return 0;
    }

    public void checkKey(r_2 key) throws GeneralSecurityException {
        w_2.c(key.O(), version());
        // Runs after w_2.c has seen the version. Any key not exactly 32 bytes long is rejected, so
        // a 16-byte key fails here.
        if (key.N().size() != 32) {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }
}
