/*
 * Declares a URL handler contract with a Uri-taking boolean handleUrl, a host getter, and URI
 * scheme name constants.
 */
package com.zenroro.hybrid;

import android.net.Uri;

public interface UrlHandler {
    String SMSTO = "smsto";
    String TEL = "tel";
    String MAILTO = "mailto";
    String HYBRID_SCHEME = "hybrid";
    String HTTP = "http";
    String HTTPS = "https";

    boolean handleUrl(Uri uri);

    String getHandledUrlHost();
}
