package app.crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Registry;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;

import com.google.crypto.tink.subtle.Validators;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/**
 * Key manager for KmsAeadKey. The primitive is built from a key URI read from the key, and keyMaterialType()
 * reports REMOTE.
 */
public class KmsAeadKeyManager extends KeyTypeManager {
    KmsAeadKeyManager() {
        super(KmsAeadKey.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
            @Override
            public Object getPrimitive(Object key) throws GeneralSecurityException {
                return getPrimitive((KmsAeadKey) key);
            }

            public Aead getPrimitive(KmsAeadKey key) throws GeneralSecurityException {
                // The same URI both selects the client through KmsClients.get and is passed to that client's
                // getAead call.
                String keyUri = key.getParams().getKeyUri();
                return KmsClients.get(keyUri).getAead(keyUri);
            }
        });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new KmsAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public KeyTypeManager.KeyFactory keyFactory() {
        return new KeyTypeManager.KeyFactory(KmsAeadKeyFormat.class) {
            @Override
            public Object createKey(MessageLite keyFormat) {
                return createKey((KmsAeadKeyFormat) keyFormat);
            }

            @Override
            public void validateKeyFormat(MessageLite keyFormat) {
                validateKeyFormat((KmsAeadKeyFormat) keyFormat);
            }

            public KmsAeadKey createKey(KmsAeadKeyFormat keyFormat) {
                // The whole format is copied into the new key, along with getVersion().
                return (KmsAeadKey) KmsAeadKey.newBuilder().setParams(keyFormat).setVersion(KmsAeadKeyManager.this.getVersion()).build();
            }

            @Override
            public KmsAeadKeyFormat parseKeyFormat(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            // No checks are made, so any format is accepted when a key is created.
            public void validateKeyFormat(KmsAeadKeyFormat format) {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public void validateKey(MessageLite keyProto) throws GeneralSecurityException {
        checkKey((KmsAeadKey) keyProto);
    }

    @Override
    public KmsAeadKey parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        return KmsAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    public int getVersion() {
        return 0;
    }

    public void checkKey(KmsAeadKey key) throws GeneralSecurityException {
        // Only the version is passed to Validators.validateVersion. Unlike the ChaCha managers, there is no length
        // check.
        Validators.validateVersion(key.getVersion(), getVersion());
    }
}
