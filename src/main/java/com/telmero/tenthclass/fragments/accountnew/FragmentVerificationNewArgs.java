/*
 * Carries three required strings (a mobile number, a code and a response message) between a Bundle
 * and typed getters. fromBundle reads and checks a Bundle. The Builder checks values passed in
 * directly, or copies an existing instance, and toBundle writes the values back out. All state
 * sits in one map keyed by the same strings the Bundle uses, and equals, hashCode and toString
 * read it through the getters. A missing key or a null value makes fromBundle and the Builder
 * throw IllegalArgumentException, so every instance built through them holds all three keys.
 */
package com.telmero.tenthclass.fragments.accountnew;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentVerificationNewArgs implements NavArgs {
    /**
     * Holds the values under the keys "mob_number", "code" and "response_message"; the map is raw,
     * so each getter casts its value back to String.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which fills the map itself after checking each key.
     */
    private FragmentVerificationNewArgs() {
    }

    /**
     * Copies the Builder's entries into this instance's own map, so Builder setters called after
     * build do not change an instance that was already built.
     */
    private FragmentVerificationNewArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks the keys in a fixed order (mob_number, then code, then response_message) and throws
     * at the first one that is absent or null. For example, a Bundle with mob_number set and both
     * code and response_message missing fails with the "code" missing message.
     */
    public static FragmentVerificationNewArgs fromBundle(Bundle bundle) {
        FragmentVerificationNewArgs __result = new FragmentVerificationNewArgs();
        bundle.setClassLoader(FragmentVerificationNewArgs.class.getClassLoader());
        // containsKey separates a key that is absent from a key stored with a null value, and each
        // case gets its own message.
        if (bundle.containsKey("mob_number")) {
            String mobNumber = bundle.getString("mob_number");
            if (mobNumber != null) {
                __result.arguments.put("mob_number", mobNumber);
                if (bundle.containsKey("code")) {
                    String code = bundle.getString("code");
                    if (code != null) {
                        __result.arguments.put("code", code);
                        if (bundle.containsKey("response_message")) {
                            String responseMessage = bundle.getString("response_message");
                            if (responseMessage != null) {
                                __result.arguments.put("response_message", responseMessage);
                                return __result;
                            }
                            throw new IllegalArgumentException("Argument \"response_message\" is marked as non-null but was passed a null value.");
                        }
                        throw new IllegalArgumentException("Required argument \"response_message\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"mob_number\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"mob_number\" is missing and does not have an android:defaultValue");
    }

    public String getMobNumber() {
        return (String) this.arguments.get("mob_number");
    }

    public String getCode() {
        return (String) this.arguments.get("code");
    }

    public String getResponseMessage() {
        return (String) this.arguments.get("response_message");
    }

    /**
     * Writes back only the keys present in the map, under the same strings fromBundle reads, so
     * fromBundle(toBundle()) gives an equal instance.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("mob_number")) {
            __result.putString("mob_number", (String) this.arguments.get("mob_number"));
        }
        if (this.arguments.containsKey("code")) {
            __result.putString("code", (String) this.arguments.get("code"));
        }
        if (this.arguments.containsKey("response_message")) {
            __result.putString("response_message", (String) this.arguments.get("response_message"));
        }
        return __result;
    }

    /**
     * For each key, key presence is compared before the values, so a key that is absent on one
     * side and null on the other still counts as a difference.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FragmentVerificationNewArgs that = (FragmentVerificationNewArgs) object;
        if (this.arguments.containsKey("mob_number") != that.arguments.containsKey("mob_number")) {
            return false;
        }
        if (getMobNumber() != null) {
            if (!getMobNumber().equals(that.getMobNumber())) {
                return false;
            }
        } else if (that.getMobNumber() != null) {
            return false;
        }
        if (this.arguments.containsKey("code") != that.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() != null) {
            if (!getCode().equals(that.getCode())) {
                return false;
            }
        } else if (that.getCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("response_message") != that.arguments.containsKey("response_message")) {
            return false;
        }
        if (getResponseMessage() != null) {
            if (!getResponseMessage().equals(that.getResponseMessage())) {
                return false;
            }
        } else if (that.getResponseMessage() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three values in the order mob_number, code, response_message with multiplier 31,
     * counting null as 0. With all three null the result is ((31+0)*31+0)*31+0 = 29791. Equal
     * instances hash alike because equals compares the same three values.
     */
    public int hashCode() {
        int responseHash = 0;
        int result = 1 * 31;
        int mobHash = getMobNumber() != null ? getMobNumber().hashCode() : 0;
        int withMob = (result + mobHash) * 31;
        int codeHash = getCode() != null ? getCode().hashCode() : 0;
        int withCode = (withMob + codeHash) * 31;
        if (getResponseMessage() != null) {
            responseHash = getResponseMessage().hashCode();
        }
        return withCode + responseHash;
    }

    public String toString() {
        return "FragmentVerificationNewArgs{mobNumber=" + getMobNumber() + ", code=" + getCode() + ", responseMessage=" + getResponseMessage() + "}";
    }

    /**
     * Starts from three checked values or from a copy of an existing instance's map, then lets
     * single values be replaced before build.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries, so later setters on this Builder leave the original instance
         * unchanged.
         */
        public Builder(FragmentVerificationNewArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Checks the values in the same order as fromBundle and throws at the first null.
         */
        public Builder(String mobNumber, String code, String responseMessage) {
            if (mobNumber != null) {
                this.arguments.put("mob_number", mobNumber);
                if (code != null) {
                    this.arguments.put("code", code);
                    if (responseMessage != null) {
                        this.arguments.put("response_message", responseMessage);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"response_message\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"mob_number\" is marked as non-null but was passed a null value.");
        }

        /**
         * Each call makes a new instance with its own copy of the current map, so the Builder can
         * be changed and built again.
         */
        public FragmentVerificationNewArgs build() {
            FragmentVerificationNewArgs result = new FragmentVerificationNewArgs(this.arguments);
            return result;
        }

        /**
         * Rejects null so that a built instance keeps every value non-null, and returns this so
         * calls can be chained.
         */
        public Builder setMobNumber(String mobNumber) {
            if (mobNumber != null) {
                this.arguments.put("mob_number", mobNumber);
                return this;
            }
            throw new IllegalArgumentException("Argument \"mob_number\" is marked as non-null but was passed a null value.");
        }

        public Builder setCode(String code) {
            if (code != null) {
                this.arguments.put("code", code);
                return this;
            }
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }

        public Builder setResponseMessage(String responseMessage) {
            if (responseMessage != null) {
                this.arguments.put("response_message", responseMessage);
                return this;
            }
            throw new IllegalArgumentException("Argument \"response_message\" is marked as non-null but was passed a null value.");
        }

        public String getMobNumber() {
            return (String) this.arguments.get("mob_number");
        }

        public String getCode() {
            return (String) this.arguments.get("code");
        }

        public String getResponseMessage() {
            return (String) this.arguments.get("response_message");
        }
    }
}
