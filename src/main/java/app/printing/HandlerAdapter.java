/*
 * Dispatches method calls by name and kind. For kind 13, the JSON arguments go to MultiHandler's
 * static parsers together with the handler in owner. For kind 14, the PackageManager in that
 * handler's first field lists the text-processing activities. Parser failures become error replies
 * with code "error". The font methods instead read owner as a ResultCompleter.
 */
package app.printing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class plays several roles, chosen by kind. Kind 13 answers flutter/platform and kind 14
 * flutter/processtext for the MultiHandler in owner. Other kinds receive the outcome of a font
 * request and complete the futures.ResultCompleter in owner with it.
 */
public final class HandlerAdapter implements channels.CallHandler {

    public final int kind;
    public final Object owner;

    public HandlerAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCall(MultiHandler call, platform.CallResult result) {
        String method = (String) call.first;
        // The cast runs before any kind test, so owner must be a MultiHandler whenever onCall is
        // reached.
        MultiHandler handler = (MultiHandler) this.owner;
        try {
            // Each branch tests kind as well as method, so a kind 14 instance answers SystemChrome
            // calls with notImplemented, and the reverse.
            if (this.kind == 13 && method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
                MultiHandler.parseOverlays(handler, (JSONArray) call.second);
            } else if (this.kind == 13 && method.equals("SystemChrome.setEnabledSystemUIMode")) {
                MultiHandler.parseUiMode(handler, (String) call.second);
            } else if (this.kind == 13 && method.equals("SystemChrome.setSystemUIOverlayStyle")) {
                MultiHandler.parseStyle(handler, (JSONObject) call.second);
            } else if (this.kind == 14 && method.equals("ProcessText.queryTextActions")) {
                // The activities that process plain text, by class name, with their labels.
                PackageManager packageManager = (PackageManager) handler.first;
                HashMap<String, String> actions = new HashMap<String, String>();
                for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
                    // Keys are activity class names, so two activities with the same class name
                    // keep only the later label.
                    actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
                }
                result.success(actions);
                return;
            } else {
                result.notImplemented();
                return;
            }
            // The SystemChrome setters reply null once parsing returns; the text query has already
            // replied and returned.
            result.success(null);
        } catch (JSONException | NoSuchFieldException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    public void fontRetrieved(Object typeface) {
        ((futures.ResultCompleter) this.owner).set(typeface);
    }

    /**
     * The reason code survives only as text: reason 3 fails the future with "Font request failed:
     * 3".
     */
    public void fontFailed(int reason) {
        ((futures.ResultCompleter) this.owner).setException(new IllegalStateException("Font request failed: " + reason));
    }
}
