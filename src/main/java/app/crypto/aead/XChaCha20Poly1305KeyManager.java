package app.crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.Registry;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Key manager for XChaCha20Poly1305Key. It mirrors the ChaCha20Poly1305 manager, with the same
 * fixed 32-byte key length.
 */
public class XChaCha20Poly1305KeyManager extends KeyTypeManager {
    XChaCha20Poly1305KeyManager() {
        super(XChaCha20Poly1305Key.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
            @Override
            public Object getPrimitive(Object key) throws GeneralSecurityException {
                return getPrimitive((XChaCha20Poly1305Key) key);
            }

            public Aead getPrimitive(XChaCha20Poly1305Key key) throws GeneralSecurityException {
                // XChaCha20Poly1305 receives the raw key bytes. Their length is enforced in checkKey, not
                // here.
                return new XChaCha20Poly1305(key.getKeyValue().toByteArray());
            }
        });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public KeyTypeManager.KeyFactory keyFactory() {
        return new KeyTypeManager.KeyFactory(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public Object createKey(MessageLite keyFormat) {
                return createKey((XChaCha20Poly1305KeyFormat) keyFormat);
            }

            @Override
            public void validateKeyFormat(MessageLite keyFormat) {
                validateKeyFormat((XChaCha20Poly1305KeyFormat) keyFormat);
            }

            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat keyFormat) {
                // The key format is ignored. Every new key gets getVersion() and 32 fresh bytes from
                // Random.randBytes.
                return (XChaCha20Poly1305Key) XChaCha20Poly1305Key.newBuilder().setVersion(XChaCha20Poly1305KeyManager.this.getVersion())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes((32))))
                        .build();
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            // Accepts every format, since createKey reads nothing from it.
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(MessageLite keyProto) throws GeneralSecurityException {
        checkKey((XChaCha20Poly1305Key) keyProto);
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    public int getVersion() {
        return 0;
    }

    public void checkKey(XChaCha20Poly1305Key key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion(), getVersion());
        // Any length other than 32 bytes is rejected, after Validators.validateVersion has checked the version.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException(
                    "invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
