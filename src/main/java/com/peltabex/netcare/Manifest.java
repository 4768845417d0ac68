/*
 * Declares one permission name constant under a nested class.
 */
package com.peltabex.netcare;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.vogella.android.locationapi.maps.permission.MAPS_RECEIVE";
    }
}
