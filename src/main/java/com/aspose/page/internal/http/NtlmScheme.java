/*
 * NTLM authentication scheme that forwards challenge handling to an NtlmProvider created with each
 * instance. It supplies no initial message, since createInitialMessage returns null, and reports
 * itself as not connection-based.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.ntlm.NtlmProvider;

class NtlmScheme implements AuthScheme
{

    private AuthScheme delegate = new NtlmProvider();

    public NtlmScheme()
    {
    }

    @Override
    public AuthMessage authenticate(String challenge, HttpRequestFactory requestFactory, CredentialSource state)
    {
        if (delegate == null)
        {
            return null;
        }
        // The challenge, factory and credential source are passed through unchanged.
        return delegate.authenticate(challenge, requestFactory, state);
    }


    @Override
    public AuthMessage createInitialMessage(HttpRequestFactory requestFactory, CredentialSource state)
    {
        return null;
    }

    @Override
    public String getSchemeName()
    {
        return "NTLM";
    }

    @Override
    public boolean isConnectionBased()
    {
        return false;
    }
}
