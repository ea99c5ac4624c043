package com.aspose.page.internal.request;

import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.http.HttpResponse;
import com.aspose.page.internal.http.RequestHeaders;
import com.aspose.page.internal.http.WebResponse;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.regex.CompiledPattern;
import com.aspose.page.internal.regex.MatchResult;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.response.EncodedResponse;
import com.aspose.page.internal.response.InMemoryResponse;
import com.aspose.page.internal.response.ResponseBase;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.FormatException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.ResourceUri;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.Base64Codec;

/**
 * Base Resource Loader
 */
public abstract class ResourceLoader
{
    private static final CompiledPattern DATA_URI_PATTERN = new CompiledPattern("data:([^;]*);\\s*([^;]*);*\\s*base64\\s*,\\s*([^;]*)", 66);
    private static final String DATA_PREFIX = "data:";

    /** Allowed Schemas */
    private static final NameTable ALLOWED_SCHEMES = new NameTable("file", "http", "https", "res", ".css");

    protected ResourceLoader()
    {
    }


    /**
     * Resolves the specified path to {@link ResourceUri}.
     *
     * @param base The {@link ResourceUri} base
     * @param path The path.
     * @return The result {@link ResourceUri}
     */
    public ResourceUri resolve(ResourceUri base, String path)
    {
        if (base == null || !base.isAbsolute() && base.getPath().length() == 0)
        {
            ResourceUri uri = new ResourceUri(path, 0);
            if (!uri.isAbsolute() && uri.getPath().length() > 0)
                uri = new ResourceUri(Path.normalizePath(path));
            return uri;
        }
        if (StringFormatter.isNullOrEmpty(path))
            return base;
        if (!base.isAbsolute())
            return resolve(new ResourceUri(Path.normalizePath(base.getPath())), path);
        return new ResourceUri(base, path);
    }

    /**
     * Loads the specified path
     *
     * @param base The {@link ResourceUri} base
     * @param path The path.
     * @param headers The request headers
     * @return The {@link ResponseBase}.
     */
    public ResponseBase load(ResourceUri base, String path, HeaderSet headers)
    {
        if (path != null && StringFormatter.startsWith(path, DATA_PREFIX))
            try
            {
                return loadDataUri(path, headers);
            }
            catch (RuntimeException e)
            {
                return errorResponse(e);
            }
        else
            return loadUri(resolve(base, path), headers);
    }

    protected ResponseBase loadUri(ResourceUri uri, HeaderSet headers)
    {
        String mimeType = null;
        try
        {
            byte[] data = null;
            switch (ALLOWED_SCHEMES.indexOf(uri.getScheme()))
            {
                case 2: // https
                case 1: // http
                    return loadResponse(uri, headers);
                case 3: // res
                {
                    String[] mimeTypeRef = {mimeType};
                    data = loadResourceBytes(uri, mimeTypeRef);
                    mimeType = mimeTypeRef[0];
                    break;
                }
                case 0: // file
                {
                    String[] mimeTypeRef = {mimeType};
                    data = loadBytes(uri, mimeTypeRef);
                    mimeType = mimeTypeRef[0];
                    break;
                }
            }

            if (mimeType == null)
                switch (ALLOWED_SCHEMES.indexOf(Path.getExtension(uri.getFileName())))
                {
                    case 4: // .css
                        mimeType = "text/css";
                        break;
                }
            return fromBytes(data, null, mimeType);
        }
        catch (RuntimeException e)
        {
            return errorResponse(e);
        }
    }

    /**
     * Loads the file bytes.
     *
     * @param uri      The {@link ResourceUri}.
     * @param mimeType The MIME type.
     * @return The file contents.
     */
    protected abstract byte[] loadBytes(ResourceUri uri, String[] mimeType);

    /**
     * Prepares the request
     *
     * @param uri     The {@link ResourceUri}.
     * @param headers The request headers.
     * @return The {@link HttpRequestFactory}.
     */
    protected HttpRequestFactory prepareRequest(ResourceUri uri, HeaderSet headers)
    {
        HttpRequestFactory request = HttpRequestFactory.create(uri);
        request.setHeaders(RequestHeaders.getDefault());
        if (headers != null)
            WebRequestFactory.getInstance()
                    .createRequest(request).write(request, headers);
        return request;
    }

    /**
     * Loads the response.
     *
     * @param uri     The {@link ResourceUri}.
     * @param headers The {@link HeaderSet} headers.
     * @return The {@link ResponseBase}.
     */
    protected ResponseBase loadResponse(ResourceUri uri, HeaderSet headers)
    {
        return wrapResponse(prepareRequest(uri, headers).getWebResponse());
    }

    /**
     * Reads the embedded resource.
     *
     * @param uri               The {@link ResourceUri} to search.
     * @param assemblyQualified Receives the MIME type, if any.
     * @return The read bytes.
     */
    protected byte[] loadResourceBytes(ResourceUri uri, String[] assemblyQualified)
    {
        return null;
    }

    /**
     * Loads the data URI.
     *
     * @param uri     The URI.
     * @param headers The request headers
     * @return The resulting {@link ResponseBase}
     */
    protected ResponseBase loadDataUri(String uri, HeaderSet headers)
    {
        MatchResult m = DATA_URI_PATTERN.match(uri);
        if (!m.isSuccess())
            throw new FormatException(StringFormatter.format("The '{0}' is not Base64 string.", uri));
        String mime = m.getGroups().get(1).getValue();
        if (uri.indexOf(";base64,") >= 0)
        {
            byte[] data = Base64Codec.decode(m.getGroups().get(3).getValue());
            return fromBytes(data, StringFormatter.isNullOrEmpty(mime) ? null : mime);
        }
        return fromBytes(null, null, null);
    }

    protected ResponseBase errorResponse(Exception e)
    {
        return new ResponseBase(e);
    }

    protected ResponseBase fromBytes(byte[] bytes)
    {
        return fromBytes(bytes, null, null);
    }

    protected ResponseBase fromBytes(byte[] bytes, CodePageEncoding encoding)
    {
        return fromBytes(bytes, encoding, null);
    }

    protected ResponseBase fromBytes(byte[] bytes, String mime)
    {
        return fromBytes(bytes, null, mime);
    }

    protected ResponseBase fromBytes(byte[] bytes, CodePageEncoding encoding, String mime)
    {
        if (encoding == null)
            encoding = CodePageEncoding.getDefault();
        return new InMemoryResponse(bytes, encoding, bytes == null ? null : encoding.getString(bytes), mime);
    }

    protected ResponseBase wrapResponse(WebResponse response)
    {
        return wrapResponse(response, null);
    }

    protected ResponseBase wrapResponse(WebResponse response, CodePageEncoding encoding)
    {
        if (encoding == null)
            encoding = CodePageEncoding.getDefault();
        HttpResponse resp = CastHelper.tryCast(response, HttpResponse.class);
        if (resp != null) // http
        {
            return new EncodedResponse((HttpResponse)response, encoding);
        }
        throw new ArgumentException("Unknown WebResponse Type: " + ObjectUtils.getType(response));
    }
}
