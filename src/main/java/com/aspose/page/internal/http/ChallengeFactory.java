/*
 * Maps a challenge token URI to an HttpRequestFactory.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.Uri;

public interface ChallengeFactory
{

    HttpRequestFactory create(Uri challengeToken);
}
