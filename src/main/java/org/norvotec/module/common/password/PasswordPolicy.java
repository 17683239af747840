/*
 * Lists the password validation policies with their numeric ids and display names; getPolicy maps
 * a stored id back to its constant.
 */
package org.norvotec.module.common.password;

public enum PasswordPolicy {

    VALIDATE_REQUIRED(1, "必须校验"),
    VALIDATE_IGNORE(2, "忽略校验");

    private final int policyId;
    private final String policyName;

    PasswordPolicy(int policyId, String policyName) {
        this.policyId = policyId;
        this.policyName = policyName;
    }

    public int getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    /**
     * Returns null for a null id or for one no constant has; for example 1 gives VALIDATE_REQUIRED
     * and 3 gives null.
     */
    public static PasswordPolicy getPolicy(Integer policyId) {
        if (policyId == null) {
            return null;
        }
        for (PasswordPolicy item : PasswordPolicy.values()) {
            if (item.policyId == policyId) {
                return item;
            }
        }
        return null;
    }
}
