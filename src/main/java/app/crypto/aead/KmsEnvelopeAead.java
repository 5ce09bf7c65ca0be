package app.crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;

import com.google.crypto.tink.proto.KeyTemplate;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Envelope encryption. Each ciphertext carries its own DEK, encrypted under kekAead.
 */
public final class KmsEnvelopeAead implements Aead {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private final KeyTemplate dekTemplate;
    private final Aead kekAead;

    public KmsEnvelopeAead(KeyTemplate dekTemplate, Aead kekAead) {
        this.dekTemplate = dekTemplate;
        this.kekAead = kekAead;
    }

    // Layout: 4-byte length of the encrypted DEK, the encrypted DEK, then the data encrypted with the DEK.
    private byte[] lengthPrefixConcat(byte[] kekEncryptedDek, byte[] dekEncryptedData) {
        // A 60-byte encrypted DEK and 40 bytes of data give 104 bytes, starting 00 00 00 3C
        // (big-endian, the ByteBuffer default).
        return ByteBuffer.allocate(kekEncryptedDek.length + 4 + dekEncryptedData.length).putInt(kekEncryptedDek.length).put(kekEncryptedDek).put(dekEncryptedData)
                .array();
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Registry.newKey runs on every encryption, so no DEK is kept between calls.
        byte[] dekBytes = Registry.newKey(this.dekTemplate).toByteArray();
        // The DEK is wrapped with empty associated data. associatedData protects only the inner
        // ciphertext.
        byte[] kekEncryptedDek = this.kekAead.encrypt(dekBytes, EMPTY_BYTES);
        byte[] dekEncryptedData = ((Aead) Registry.getPrimitive(this.dekTemplate.getTypeUrl(), dekBytes, Aead.class)).encrypt(plaintext, associatedData);
        return this.lengthPrefixConcat(kekEncryptedDek, dekEncryptedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        try {
            // Inputs shorter than 4 bytes make getInt throw BufferUnderflowException. Every parse
            // failure is reported as "invalid ciphertext".
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int kekEncryptedDekLength = buffer.getInt();
            // Lengths 1 to ciphertext.length - 4 are accepted, so a 10-byte input allows at most
            // 6. An empty data part passes.
            if (kekEncryptedDekLength <= 0 || kekEncryptedDekLength > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] kekEncryptedDek = new byte[kekEncryptedDekLength];
            buffer.get(kekEncryptedDek, 0, kekEncryptedDekLength);
            byte[] dekEncryptedData = new byte[buffer.remaining()];
            buffer.get(dekEncryptedData, 0, buffer.remaining());
            byte[] dekBytes = this.kekAead.decrypt(kekEncryptedDek, EMPTY_BYTES);
            return ((Aead) Registry.getPrimitive(this.dekTemplate.getTypeUrl(), dekBytes, Aead.class)).decrypt(dekEncryptedData, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException ex) {
            throw new GeneralSecurityException("invalid ciphertext", ex);
        }
    }
}
