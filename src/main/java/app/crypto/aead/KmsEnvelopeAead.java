package app.crypto.aead;

import I2.r_2;

import P2.A_2;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Envelope encryption. Each ciphertext carries its own DEK, encrypted under kekAead.
 */
public final class KmsEnvelopeAead implements I2.a_2 {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private final A_2 dekTemplate;
    private final I2.a_2 kekAead;

    public KmsEnvelopeAead(A_2 dekTemplate, I2.a_2 kekAead) {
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
    public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // r_2.o runs on every encryption, so no DEK is kept between calls.
        byte[] dekBytes = r_2.o(this.dekTemplate).i();
        // The DEK is wrapped with empty associated data. associatedData protects only the inner
        // ciphertext.
        byte[] kekEncryptedDek = this.kekAead.a(dekBytes, EMPTY_BYTES);
        byte[] dekEncryptedData = ((I2.a_2) r_2.i(this.dekTemplate.Q(), dekBytes, I2.a_2.class)).a(plaintext, associatedData);
        return this.lengthPrefixConcat(kekEncryptedDek, dekEncryptedData);
    }

    @Override
    public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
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
            byte[] dekBytes = this.kekAead.b(kekEncryptedDek, EMPTY_BYTES);
            return ((I2.a_2) r_2.i(this.dekTemplate.Q(), dekBytes, I2.a_2.class)).b(dekEncryptedData, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException ex) {
            throw new GeneralSecurityException("invalid ciphertext", ex);
        }
    }
}
