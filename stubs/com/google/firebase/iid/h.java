// Stand-in for Firebase's token store; a_2 is one stored token.
package com.google.firebase.iid;

public class h {
    public static class a_2 {
        public final String a;
        private final String version;

        a_2(String token, String version) {
            a = token;
            this.version = version;
        }

        /** True when the token was stored for another version than the given one. */
        public boolean b(String currentVersion) {
            return !version.equals(currentVersion);
        }
    }
}
