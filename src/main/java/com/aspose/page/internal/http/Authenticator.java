/*
 * Holds a credential source and, for a request URI, decides whether it can authenticate and
 * returns a challenge URI.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.Uri;

public interface Authenticator
{

    CredentialSource getCredentials();

    void setCredentials(CredentialSource value);

    Uri getChallenge(Uri requestUri);

    boolean canAuthenticate(Uri requestUri);
}
