/*
 * Base activity that adds one GPS check: isGPSEnabled asks the system LocationManager whether the
 * GPS provider is switched on.
 */
package com.peltabex.netcare.activities;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class SuperFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    /**
     * Checks whether the GPS location provider is enabled.
     */
    public boolean isGPSEnabled(){
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS being off, so callers get false instead of a
        // crash.
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            return false;
        }else{
            return true;
        }
    }
}
