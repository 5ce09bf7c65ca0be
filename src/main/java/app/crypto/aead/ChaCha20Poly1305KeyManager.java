package app.crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;

import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Key manager for the ChaCha20Poly1305Key type. The key length is fixed at 32 bytes both when a
 * key is created and when it is checked.
 */
public class ChaCha20Poly1305KeyManager extends KeyTypeManager {
    ChaCha20Poly1305KeyManager() {
        super(ChaCha20Poly1305Key.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
            @Override
            public Object getPrimitive(Object key) throws GeneralSecurityException {
                return getPrimitive((ChaCha20Poly1305Key) key);
            }

            public Aead getPrimitive(ChaCha20Poly1305Key key) throws GeneralSecurityException {
                // The raw key bytes go straight to ChaCha20Poly1305. Their length is enforced in checkKey,
                // not here.
                return new ChaCha20Poly1305(key.getKeyValue().toByteArray());
            }
        });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new ChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public KeyTypeManager.KeyFactory keyFactory() {
        return new KeyTypeManager.KeyFactory(ChaCha20Poly1305KeyFormat.class) {
            @Override
            public Object createKey(MessageLite keyFormat) {
                return createKey((ChaCha20Poly1305KeyFormat) keyFormat);
            }

            @Override
            public void validateKeyFormat(MessageLite keyFormat) {
                validateKeyFormat((ChaCha20Poly1305KeyFormat) keyFormat);
            }

            public ChaCha20Poly1305Key createKey(ChaCha20Poly1305KeyFormat keyFormat) {
                // The key format is not read. Every new key gets getVersion() and 32 fresh bytes from
                // Random.randBytes.
                return (ChaCha20Poly1305Key) ChaCha20Poly1305Key.newBuilder().setVersion(ChaCha20Poly1305KeyManager.this.getVersion()).setKeyValue(ByteString.copyFrom(Random.randBytes((32)))).build();
            }

            @Override
            public ChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return ChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            // Accepts every format, since createKey uses nothing from it.
            public void validateKeyFormat(ChaCha20Poly1305KeyFormat format) {}
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(MessageLite keyProto) throws GeneralSecurityException {
        checkKey((ChaCha20Poly1305Key) keyProto);
    }

    @Override
    public ChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return ChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    public int getVersion() {
        return 0;
    }

    public void checkKey(ChaCha20Poly1305Key key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion(), getVersion());
        // Runs after Validators.validateVersion has seen the version. Any key not exactly 32 bytes long is rejected, so
        // a 16-byte key fails here.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }
}
