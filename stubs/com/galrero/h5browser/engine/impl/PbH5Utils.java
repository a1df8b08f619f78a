// Stand-in for the SDK's H5 URL helper: copies the parameters of a "pobo:" URL into a Bundle (pageId as int).
package com.galrero.h5browser.engine.impl;

import android.net.Uri;
import android.os.Bundle;

public class PbH5Utils {
    public static void putIntoBundle(String url, Bundle bundle) {
        String query = url.substring(url.indexOf(':') + 1);
        // a '?' before the first key ("pobo://x?pageId=…") starts the parameters; one inside a value stays
        int q = query.indexOf('?');
        if (q >= 0 && q < query.indexOf('=')) query = query.substring(q + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = Uri.decode(pair.substring(eq + 1));
            if ("pageId".equals(key)) {
                try {
                    bundle.putInt(key, Integer.parseInt(value.trim()));
                } catch (NumberFormatException ignored) {
                }
            } else {
                bundle.putString(key, value);
            }
        }
    }
}
