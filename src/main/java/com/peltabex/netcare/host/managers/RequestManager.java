/*
 * Creates one RequestManager on the first getInstance call and builds its Volley queue from the
 * application context, so holding the queue does not keep an activity alive. Later calls return
 * that same instance, whatever context they pass.
 */
package com.peltabex.netcare.host.managers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue that every request of the app goes through.
 */
public class RequestManager {

    private static RequestManager instance;
    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public void cancelRequest(String tag) {
        // Cancels only the requests whose tag equals this one.
        requestQueue.cancelAll(tag);
    }

    public void cancelAllRequests() {
        // A filter that accepts every request cancels all of them, tagged or not.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
