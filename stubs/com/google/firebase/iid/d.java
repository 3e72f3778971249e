// Stand-in for Firebase's version constants: g is the current version.
package com.google.firebase.iid;

public class d {
    public static final String g = "1";
}
