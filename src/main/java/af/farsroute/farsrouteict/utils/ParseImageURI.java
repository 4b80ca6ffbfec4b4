/*
 * Turns a resource id into an android.resource URI string under the app's own package name, for
 * loaders that take URIs.
 */
package af.farsroute.farsrouteict.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class ParseImageURI {
    public static String getImageURI(int id, Context context) {
        String uriString = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + id;
        return Uri.parse(uriString).toString();

    }
}
