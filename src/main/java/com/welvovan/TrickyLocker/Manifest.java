/*
 * Holds a single permission name string inside a nested permission class.
 */
package com.welvovan.TrickyLocker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.welvovan.santaskyride.permission.C2D_MESSAGE";
    }
}
