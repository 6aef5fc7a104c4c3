/*
 * Setters for extras, flags and link URI configure the payload that build returns.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload. */
public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setFlags(int flags);

    void setLinkUri(Uri uri);
}
