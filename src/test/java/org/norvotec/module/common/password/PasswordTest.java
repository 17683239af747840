/*
 * Round-trips password tokens through the encoder and decoder, checks the plain text, cipher and
 * policy they carry, and covers the fallbacks for a non-JSON token and for unknown policy ids,
 * plus JSON escaping.
 */
package org.norvotec.module.common.password;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class PasswordTest {

    @Test
    void encodeWithSaltThenDecodeGivesPlainCipherAndPolicy() {
        // The decoded cipher is not the salt itself, and the explicit policy survives the round
        // trip.
        PasswordData data = Password.getDecoder().decode(
                Password.getEncoder().encodeWithSalt("pa~ss>word", "salt", PasswordPolicy.VALIDATE_IGNORE));
        assertEquals("pa~ss>word", data.getPlain());
        assertEquals("1645e08d892be5aee31800d1b90d12c0", data.getCipher());
        assertEquals(PasswordPolicy.VALIDATE_IGNORE.getPolicyId(), data.getPolicy());

        // A whitespace-only salt gives a different cipher from the one for "salt".
        PasswordData blankSalt = Password.getDecoder().decode(Password.getEncoder().encodeWithSalt("pa~ss>word", " "));
        assertEquals("be814b5a0cc2603d3a86f8a7ebc9c715", blankSalt.getCipher());
    }

    @Test
    void encodeWithoutPolicyDecodesAsValidateRequired() {
        // encode keeps the given cipher, and leaving out the policy decodes as VALIDATE_REQUIRED.
        PasswordData data = Password.getDecoder().decode(Password.getEncoder().encode("plain", "cipher"));
        assertEquals("plain", data.getPlain());
        assertEquals("cipher", data.getCipher());
        assertEquals(PasswordPolicy.VALIDATE_REQUIRED.getPolicyId(), data.getPolicy());
    }

    @Test
    void decodeOfNonJsonTokenGivesEmptyData() {
        // Valid Base64 whose content is not JSON decodes to empty strings and VALIDATE_REQUIRED
        // rather than throwing.
        String token = Base64.getEncoder().encodeToString("not json".getBytes(StandardCharsets.UTF_8));
        PasswordData data = Password.getDecoder().decode(token);
        assertEquals("", data.getPlain());
        assertEquals("", data.getCipher());
        assertEquals(PasswordPolicy.VALIDATE_REQUIRED.getPolicyId(), data.getPolicy());
    }

    @Test
    void getPolicyGivesNullForNullAndUnknownId() {
        assertNull(PasswordPolicy.getPolicy(null));
        assertNull(PasswordPolicy.getPolicy(3));
    }

    @Test
    void toJsonEscapesAndLeavesOutNullPolicy() {
        // Quotes and backslashes are escaped, and a null policy leaves its key out.
        assertEquals("{\"plain\":\"a\\\"b\",\"cipher\":\"c\\\\d\"}", new PasswordData("a\"b", "c\\d", null).toJson());
    }
}
