/*
 * Sends a JSON object as a POST to a fixed URL and waits synchronously for the JSON reply, turning
 * Volley's asynchronous request into a blocking call.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class WebHelper {
    String url;
    Context context;

    WebHelper(String url, Context theContext) {
        try {
            this.url = url;
            this.context = theContext;
        }
        catch (Exception e) {
            Log.e("WebHelper.Constructor", e.toString());
        }
    }

    /**
     * Each call creates a fresh Volley queue, stopped again once the call ends, and uses a
     * RequestFuture as both the success and error listener, then blocks for up to 30 seconds. An
     * interruption, request error, timeout or any other exception is logged and the method
     * returns null, so callers must handle null. Because Volley delivers results on the main
     * thread, a call from the main thread would wait out the whole timeout.
     */
    public JSONObject sendRequest(JSONObject params) {
        JSONObject jsonObject = null;
        RequestQueue queue = null;
        try {
            queue = Volley.newRequestQueue(context);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();

            Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, url, params, future, future);
            jsonRequest.setShouldCache(false);

            queue.add(jsonRequest);

            jsonObject = future.get(30, TimeUnit.SECONDS); // blocks until the response arrives or times out
        } catch (InterruptedException e)  {
            Log.e("getJSONWebContents", "InterruptedException. " + e.toString());
        } catch (ExecutionException e)  {
            Log.e("getJSONWebContents", "ExecutionException. " + e.toString());
        } catch (TimeoutException e)  {
            Log.e("getJSONWebContents", "TimeoutException. " + e.toString());
        } catch (Exception e)  {
            Log.e("getJSONWebContents", "Exception. " + e.toString());
        } finally {
            if (queue != null) queue.stop();
        }
        return jsonObject;
    }
}
