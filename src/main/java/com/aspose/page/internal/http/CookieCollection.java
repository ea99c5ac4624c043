/*
 * Ordered list of cookies in which add replaces an existing cookie with the same version, domain,
 * name and path, instead of appending a duplicate; domain, name and path compare
 * case-insensitively under the invariant locale. sortCookies orders the list with
 * CookieComparator: longest domain first, then longest path. The list is exposed through the
 * SystemCollection and SystemList interfaces, typed copy, checked indexed access and a
 * case-insensitive lookup by name.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.nongeneric.ArrayCopyable;
import com.aspose.page.internal.nongeneric.SystemCollection;
import com.aspose.page.internal.nongeneric.SystemEnumerator;
import com.aspose.page.internal.nongeneric.SystemList;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.Comparator;
import java.util.Iterator;

@Internal
public class CookieCollection implements SystemCollection, SystemList
{

    /**
     * Shared, stateless comparator used by sortCookies.
     */
    static CookieComparator defaultComparator = new CookieComparator();

    private ObjectList<Cookie> cookies = new ObjectList<>();

    IndexedList<Cookie> getCookies()
    {
        return cookies;
    }

    @Override
    public int size()
    {
        return cookies.size();
    }

    /**
     * No internal locking is done; getSyncRoot returns the collection itself as the lock object.
     */
    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    @Override
    public Object getSyncRoot()
    {
        return this;
    }

    @Override
    public void copyTo(SystemArray array, int value)
    {
        CastHelper.cast(cookies, ArrayCopyable.class).copyTo(array, value);
    }

    public void copyTo(Cookie[] array, int index)
    {
        cookies.copyTo(array, index);
    }

    @Override
    public SystemEnumerator enumerator()
    {
        return cookies.getEnumerator();
    }

    public boolean isReadOnly()
    {
        return true;
    }

    /**
     * A null cookie throws ArgumentNullException. Otherwise a match found by indexOfCookie is
     * overwritten in place, keeping its position, and a cookie with no match is appended.
     */
    public void add(Cookie cookie)
    {
        if (cookie == null)
        {
            throw new ArgumentNullException("cookie");
        }
        int idx = indexOfCookie(cookie);
        if (idx == -1)
        {
            cookies.add(cookie);
        }
        else
        {
            cookies.set(idx, cookie);
        }
    }

    void sortCookies()
    {
        // An empty list is left untouched.
        if (cookies.size() > 0)
        {
            cookies.sort(defaultComparator);
        }
    }

    private int indexOfCookie(Cookie cookie)
    {
        String name = cookie.getName();
        String domain = cookie.getDomain();
        String path = cookie.getPath();
        // Searches from the end, so the last matching index wins; -1 means no match.
        for (int c = cookies.size() - 1; c >= 0; c--)
        {
            Cookie element = cookies.get(c);
            // Versions must be exactly equal, while the three strings ignore case; for example,
            // domain Example.com matches example.com.
            if (element.getVersion() == cookie.getVersion() && 0 == (StringFormatter.compare(domain, element.getDomain(), true, Locale2.getInvariant())) && 0 == (StringFormatter.compare(name, element.getName(), true, Locale2.getInvariant())) && 0 == (StringFormatter.compare(path, element.getPath(), true, Locale2.getInvariant())))
            {
                return c;
            }
        }
        return -1;
    }

    /**
     * Adds each cookie in turn, so duplicates inside the argument collapse to the last one and
     * matches already present are replaced.
     */
    public void add(CookieCollection cookies)
    {
        if (cookies == null)
        {
            throw new ArgumentNullException("cookies");
        }
        Iterator iterator = cookies.iterator();
        while (iterator.hasNext())
        {
            add((Cookie) iterator.next());
        }
    }

    public Cookie get(int i)
    {
        // Any index outside 0 to size-1 throws ArgumentOutOfRangeException.
        if (i < 0 || i >= cookies.size())
        {
            throw new ArgumentOutOfRangeException("index");
        }
        return cookies.get(i);
    }

    /**
     * Returns the first cookie whose name matches case-insensitively, whatever its domain or path;
     * returns null when none matches.
     */
    public Cookie findByName(String name)
    {
        for (Cookie current : cookies)
        {
            if (0 == (StringFormatter.compare(current.getName(), name, true, Locale2.getInvariant())))
            {
                return current;
            }
        }
        return null;
    }

    @Override
    public Iterator iterator()
    {
        return enumerator();
    }

    static final class CookieComparator implements Comparator
    {

        /**
         * Puts more specific cookies first. Domain length without a leading dot is compared,
         * larger first, then path length, larger first; nulls compare as equal. For example,
         * ".a.example" (10 minus 1 = 9) sorts ahead of "example" (7), and with equal domains the
         * path "/a/b" sorts ahead of "/".
         */
        public int compareCookies(Cookie cookie1, Cookie cookie2)
        {
            if (cookie1 == null || cookie2 == null)
            {
                return 0;
            }
            // charAt(0) needs a non-empty domain; an empty string throws
            // StringIndexOutOfBoundsException.
            int l1 = cookie1.getDomain().length() - (cookie1.getDomain().charAt(0) == '.' ? 1 : 0);
            int l2 = cookie2.getDomain().length() - (cookie2.getDomain().charAt(0) == '.' ? 1 : 0);
            int l = l2 - l1;
            if (l == 0)
            {
                l = cookie2.getPath().length() - cookie1.getPath().length();
            }
            return l;
        }

        @Override
        public int compare(Object cookie1, Object cookie2)
        {
            return compareCookies((Cookie) cookie1, (Cookie) cookie2);
        }
    }



}
