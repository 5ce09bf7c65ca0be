package app.crypto.aead;

import I2.n;
import I2.r_2;

import P2.G_2;
import P2.H_2;
import P2.y_2;

import Q2.w_2;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.M_2;

import java.security.GeneralSecurityException;

/**
 * Key manager for KmsEnvelopeAeadKey. Each primitive pairs a remote KEK with a DEK template, both
 * read from key.N().
 */
public class KmsEnvelopeAeadKeyManager extends I2.h_2 {
    KmsEnvelopeAeadKeyManager() {
        super(G_2.class, new I2.h_2.b_2(I2.a_2.class) {
            @Override
            public Object a(Object key) throws GeneralSecurityException {
                return getPrimitive((G_2) key);
            }

            public I2.a_2 getPrimitive(G_2 key) throws GeneralSecurityException {
                // key.N().N() is used as the KEK URI. key.N().M() is the template KmsEnvelopeAead
                // uses for each DEK.
                String keyUri = key.N().N();
                I2.a_2 remoteAead = n.a(keyUri).b(keyUri);
                return new KmsEnvelopeAead(key.N().M(), remoteAead);
            }
        });
    }

    public static void register(boolean newKeyAllowed) {
        r_2.q(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String c() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public I2.h_2.a_2 e() {
        return new I2.h_2.a_2(H_2.class) {
            @Override
            public Object a(M_2 keyFormat) {
                return createKey((H_2) keyFormat);
            }

            @Override
            public void d(M_2 keyFormat) {
                validateKeyFormat((H_2) keyFormat);
            }

            public G_2 createKey(H_2 keyFormat) {
                // The whole format is copied into the key, so the DEK template and KEK URI are set
                // when the key is created.
                return (G_2) G_2.P().x(keyFormat).y(KmsEnvelopeAeadKeyManager.this.version()).o();
            }

            @Override
            public H_2 c(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return H_2.O(byteString, ExtensionRegistryLite.b());
            }

            // No checks are made here, so any format is accepted.
            public void validateKeyFormat(H_2 format) {
            }
        };
    }

    @Override
    public y_2.c_2 f() {
        return y_2.c_2.REMOTE;
    }

    @Override
    public void i(M_2 keyProto) throws GeneralSecurityException {
        checkKey((G_2) keyProto);
    }

    @Override
    public G_2 g(ByteString byteString)
            throws InvalidProtocolBufferException {
        return G_2.Q(byteString, ExtensionRegistryLite.b());
    }

    public int version() {
        return 0;
    }

    public void checkKey(G_2 key) throws GeneralSecurityException {
        // Only the version goes to w_2.c. Nothing about the URI or template is checked.
        w_2.c(key.O(), version());
    }
}
