/*
 * Builds an ACTION_VIEW intent for the stored URI and resolves it among this app's own activities
 * only. It then starts the match explicitly, with the query values copied as extras. uri must be
 * called before go, and each with call gives a fresh builder.
 */
package com.general.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Opens a screen by URI, e.g. {@code Router.with(ctx).uri("mango://book.detail.page?bookId=7").go()}.
 * A screen registers for a host with an intent filter (scheme "mango") in the manifest; the query
 * values are handed on as String extras.
 */
public class Router {

    private final Context context;
    private Uri uri;

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public Router uri(String uri) {
        this.uri = Uri.parse(uri);
        return this;
    }

    /**
     * Returns false when no screen is registered for the URI.
     */
    public boolean go() {
        // setPackage keeps resolution inside this app, so another app's filter for the same scheme
        // never matches.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            return false;
        }
        // The intent is made explicit after resolving, so the activity started is the one just
        // found.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        // The URI must be hierarchical for this call. A repeated key keeps only its first value;
        // bookId=7 becomes the String extra "7".
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
