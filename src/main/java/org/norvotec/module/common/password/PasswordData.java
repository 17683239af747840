/*
 * Carries a password's plain text, cipher and policy id between the interface and Password's
 * encoder and decoder, and can write itself as a JSON string by hand.
 */
package org.norvotec.module.common.password;

/**
 * 密码对象信息 一般用于在界面获取/传输用户密码数据所用
 */
public class PasswordData {

    private String plain;
    private String cipher;
    private Integer policy;

    public PasswordData() {
    }

    public PasswordData(String plain, String cipher, Integer policy) {
        this.plain = plain;
        this.cipher = cipher;
        this.policy = policy;
    }

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public Integer getPolicy() {
        return policy;
    }

    public void setPolicy(Integer policy) {
        this.policy = policy;
    }

    /**
     * Builds the JSON by string concatenation: plain and cipher are always written as quoted
     * strings, and the policy key is left out when policy is null; a plain value a"b is written as
     * "a\"b".
     */
    public String toJson() {
        return "{" +
                "\"plain\":\"" + escape(plain) + '\"' + ',' +
                "\"cipher\":\"" + escape(cipher) + '\"' +
                (policy == null ? "" : ",\"policy\":" + policy) +
                '}';
    }

    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String escape(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added in front of
        // quotes are not doubled again.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        return "PasswordData{" +
                "plain='" + plain + '\'' +
                ", cipher='" + cipher + '\'' +
                ", policy=" + policy +
                '}';
    }
}
