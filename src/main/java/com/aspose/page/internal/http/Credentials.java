/*
 * Holds a user name, password and domain, and acts as its own credential provider: both
 * getCredential overloads ignore their arguments and return this instance. The getters turn a null
 * field into StringFormatter.EMPTY, so callers never receive null from them.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.Uri;

public class Credentials implements CredentialSource, CredentialProvider
{

    private String username;

    private String password;

    private String domain;

    public Credentials()
    {
    }

    public Credentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    public Credentials(String username, String password, String domain)
    {
        // Chains to the two-argument constructor, so only the domain is set here.
        this(username, password);
        this.domain = domain;
    }

    public String getDomain()
    {
        return domain != null ? domain : StringFormatter.EMPTY;
    }

    public void setDomain(String value)
    {
        domain = value;
    }

    /**
     * The setters store null as given; only the getters substitute the empty value.
     */
    public String getUsername()
    {
        return username != null ? username : StringFormatter.EMPTY;
    }

    public void setUsername(String value)
    {
        username = value;
    }

    public String getPassword()
    {
        return password != null ? password : StringFormatter.EMPTY;
    }

    public void setPassword(String value)
    {
        password = value;
    }

    @Override
    public Credentials getCredential(Uri uri, String authType)
    {
        return this;
    }

    @Override
    public Credentials getCredential(String host, int port, String authType)
    {
        return this;
    }
}
