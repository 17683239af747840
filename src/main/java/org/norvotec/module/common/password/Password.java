/*
 * Packs a plain password, a cipher and a change-policy id into a JSON object carried as a Base64
 * string, and unpacks such strings back into PasswordData. getEncoder and getDecoder hand out
 * shared instances that hold no mutable state. Encoder.encode builds the JSON with the keys plain,
 * cipher and policy and Base64-encodes its text, and Decoder.decode reverses this. A missing
 * policy on either side becomes VALIDATE_REQUIRED, so a value written by encode and read by decode
 * carries the same three fields.
 */
package org.norvotec.module.common.password;

import java.util.Base64;

import org.norvotec.module.common.json.JSONException;
import org.norvotec.module.common.json.JSONObject;
import org.norvotec.module.common.utils.CommonUtils;
import org.norvotec.module.common.utils.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 密码工具类
 */
public class Password {

    private static final Logger logger = LoggerFactory.getLogger(Password.class);

    /**
     * 密码编码器
     */
    public static Encoder getEncoder() {
        // The RFC2045 instance holds only a final flag, so every caller can share it.
        return Encoder.RFC2045;
    }

    /**
     * 密码解码器
     */
    public static Decoder getDecoder() {
        return Decoder.RFC2045;
    }

    public static class Decoder {

        private final boolean isURL;
        private final boolean isMIME;

        private Decoder(boolean isURL, boolean isMIME) {
            this.isURL = isURL;
            this.isMIME = isMIME;
        }

        /**
         * Basic type base64 decoder.
         */
        final static Decoder RFC4648 = new Decoder(false, false);

        /**
         * URL and Filename safe type base64 decoder.
         */
        final static Decoder RFC4648_URLSAFE = new Decoder(true, false);

        /**
         * MIME type base64 decoder.
         */
        final static Decoder RFC2045 = new Decoder(false, true);

        /**
         * 根据特定算法解密一个base64密码字符串，生成密码对象
         *
         * @param password 经过base64加密的密码字符串
         * @return 解密后的数据
         */
        public PasswordData decode(String password) {
            // Decoding always uses the MIME decoder, which skips line breaks and other characters
            // outside the Base64 alphabet, so it also reads the single-line output of
            // Encoder.encode; the bytes become text in the platform default charset, the same one
            // encode uses.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new String(Base64.getMimeDecoder().decode(password)));
            } catch (JSONException e) {
                // A parse failure is only logged, leaving jsonObject null so the fields below fall
                // back to empty strings.
                logger.debug("Base64解码密码转JSON失败");
            }
            // A policy id that matches no PasswordPolicy gives null here and then
            // VALIDATE_REQUIRED below; for example a stored policy of 2 yields VALIDATE_IGNORE,
            // and 7 yields VALIDATE_REQUIRED.
            PasswordPolicy passwordPolicy = PasswordPolicy.getPolicy(jsonObject == null ? null : jsonObject.optInt("policy"));
            return new PasswordData(jsonObject == null ? "" : jsonObject.optString("plain", ""),
                    jsonObject == null ? "" : jsonObject.optString("cipher", ""),
                    passwordPolicy == null ? PasswordPolicy.VALIDATE_REQUIRED.getPolicyId() : passwordPolicy.getPolicyId());
        }
    }

    public static class Encoder {

        private final boolean isURL;

        private Encoder(boolean isURL) {
            this.isURL = isURL;
        }

        /**
         * Basic type base64 encoder.
         */
        final static Encoder RFC4648 = new Encoder(false);

        /**
         * URL and Filename safe type base64 encoder.
         */
        final static Encoder RFC4648_URLSAFE = new Encoder(true);

        /**
         * MIME type base64 encoder.
         */
        final static Encoder RFC2045 = new Encoder(false);

        /**
         * 加密密码，并返回Base64字符串
         *
         * @param plain 明文密码
         * @param salt  加密盐
         * @return 加密后的密文字符串
         */
        public String encodeWithSalt(String plain, String salt) {
            return encodeWithSalt(plain, salt, null);
        }

        /**
         * 加密密码，并返回Base64字符串
         *
         * @param plain          明文密码
         * @param salt           加密盐
         * @param passwordPolicy 变更策略
         * @return 加密后的密文字符串
         */
        public String encodeWithSalt(String plain, String salt, PasswordPolicy passwordPolicy) {
            // The cipher is CommonUtils.toMd5 of the plain text with the salt appended; a salt
            // that StringUtils.isBlank reports as blank adds nothing, so for plain "abc" a salt of
            // "  " and no salt give the same cipher.
            return encode(plain, CommonUtils.toMd5(plain + (StringUtils.isBlank(salt) ? "" : salt)), passwordPolicy);
        }

        /**
         * 加密密码，并返回Base64字符串
         *
         * @param plain  明文密码
         * @param cipher 密文密码
         * @return 加密后的密文字符串
         */
        public String encode(String plain, String cipher) {
            return encode(plain, cipher, null);
        }

        /**
         * 加密密码，并返回Base64字符串
         *
         * @param plain          明文密码
         * @param cipher         密文密码
         * @param passwordPolicy 变更策略
         * @return 加密后的密文字符串
         */
        public String encode(String plain, String cipher, PasswordPolicy passwordPolicy) {
            JSONObject jsonObject = null;
            try {
                // A null policy is stored as VALIDATE_REQUIRED's id 1, matching the fallback in
                // Decoder.decode.
                jsonObject = new JSONObject().put("plain", plain).put("cipher", cipher)
                        .put("policy", passwordPolicy == null ? PasswordPolicy.VALIDATE_REQUIRED.getPolicyId() : passwordPolicy.getPolicyId());
            } catch (JSONException e) {
                // On failure only a debug log is written, and the method then returns null instead
                // of a Base64 string.
                logger.debug("编码密码时，生成JSON对象失败");
            }
            // The JSON text becomes bytes in the platform default charset and is encoded with the
            // basic Base64 alphabet, giving one line without breaks.
            return jsonObject == null ? null : Base64.getEncoder().encodeToString(jsonObject.toString().getBytes());
        }
    }
}
