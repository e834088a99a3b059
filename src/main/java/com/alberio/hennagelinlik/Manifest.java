/*
 * Holds two permission name strings as constants, in the shape of Android's generated Manifest
 * class.
 */
package com.alberio.hennagelinlik;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.gcm.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.alberio.hennagelinlik.permission.MAPS_RECEIVE";
    }
}
