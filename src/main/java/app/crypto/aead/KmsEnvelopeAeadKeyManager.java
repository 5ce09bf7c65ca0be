package app.crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Registry;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;

import com.google.crypto.tink.subtle.Validators;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/**
 * Key manager for KmsEnvelopeAeadKey. Each primitive pairs a remote KEK with a DEK template, both
 * read from key.getParams().
 */
public class KmsEnvelopeAeadKeyManager extends KeyTypeManager {
    KmsEnvelopeAeadKeyManager() {
        super(KmsEnvelopeAeadKey.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
            @Override
            public Object getPrimitive(Object key) throws GeneralSecurityException {
                return getPrimitive((KmsEnvelopeAeadKey) key);
            }

            public Aead getPrimitive(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
                // key.getParams().getKekUri() is used as the KEK URI. key.getParams().getDekTemplate() is the template KmsEnvelopeAead
                // uses for each DEK.
                String keyUri = key.getParams().getKekUri();
                Aead remoteAead = KmsClients.get(keyUri).getAead(keyUri);
                return new KmsEnvelopeAead(key.getParams().getDekTemplate(), remoteAead);
            }
        });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public KeyTypeManager.KeyFactory keyFactory() {
        return new KeyTypeManager.KeyFactory(KmsEnvelopeAeadKeyFormat.class) {
            @Override
            public Object createKey(MessageLite keyFormat) {
                return createKey((KmsEnvelopeAeadKeyFormat) keyFormat);
            }

            @Override
            public void validateKeyFormat(MessageLite keyFormat) {
                validateKeyFormat((KmsEnvelopeAeadKeyFormat) keyFormat);
            }

            public KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat keyFormat) {
                // The whole format is copied into the key, so the DEK template and KEK URI are set
                // when the key is created.
                return (KmsEnvelopeAeadKey) KmsEnvelopeAeadKey.newBuilder().setParams(keyFormat).setVersion(KmsEnvelopeAeadKeyManager.this.getVersion()).build();
            }

            @Override
            public KmsEnvelopeAeadKeyFormat parseKeyFormat(
                    ByteString byteString)
                    throws InvalidProtocolBufferException {
                return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            // No checks are made here, so any format is accepted.
            public void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public void validateKey(MessageLite keyProto) throws GeneralSecurityException {
        checkKey((KmsEnvelopeAeadKey) keyProto);
    }

    @Override
    public KmsEnvelopeAeadKey parseKey(ByteString byteString)
            throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    public int getVersion() {
        return 0;
    }

    public void checkKey(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
        // Only the version goes to Validators.validateVersion. Nothing about the URI or template is checked.
        Validators.validateVersion(key.getVersion(), getVersion());
    }
}
