/*
 * Collects assembly metadata from every classpath resource with a subclass-chosen name under the
 * metadata folder, parses each one through the subclass's loadModules, then merges duplicates.
 * loadAll is the entry point, and getResourceName and loadModules are the hooks a subclass
 * supplies. Assemblies that agree on name, public key token and version collapse into the first
 * one found, whose module array becomes the ordered union of both.
 */
package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.metadata.AssemblyInfo;
import com.aspose.page.internal.metadata.ModuleInfo;
import com.aspose.page.internal.logging.DebugLog;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class MetadataLoader
{
    protected static final String metadataPath = "com/aspose/metadata/";

    protected abstract String getResourceName();

    protected abstract Set<AssemblyInfo> loadModules(URL url) throws Exception;

    public final AssemblyInfo[] loadAll()
    {
        LinkedHashSet set = new LinkedHashSet();

        try
        {
            // If the context class loader is null or the lookup fails, the outer catch logs it and
            // loadAll still returns what was collected, here an empty array.
            Enumeration e = Thread.currentThread().getContextClassLoader()
                    .getResources("com/aspose/metadata/" + getResourceName());

            while (e.hasMoreElements())
            {
                try
                {
                    // A resource that fails to parse is logged and skipped, so the remaining
                    // resources still load.
                    set.addAll(loadModules((URL)e.nextElement()));
                }
                catch (Exception e2)
                {
                    DebugLog.debug(e2.toString());
                }
            }
        }
        catch (Exception e1)
        {
            DebugLog.debug(e1.toString());
        }

        Set ar = mergeAssemblies(set);
        return (AssemblyInfo[])ar.toArray(new AssemblyInfo[ar.size()]);
    }

    /** Merges assemblies with equal names into one, combining their modules. */
    private static Set<AssemblyInfo> mergeAssemblies(Set<AssemblyInfo> assemblies)
    {
        LinkedHashSet ar = new LinkedHashSet();

        for (AssemblyInfo cur : assemblies)
        {
            AssemblyInfo rec = findMatching(ar, cur);
            if (rec == null)
            {
                ar.add(cur);
                continue;
            }
            // Example: if the kept assembly has modules [A, B] and the later one has [B, C], the
            // kept one ends with [A, B, C] when both B entries are equal, and the later
            // AssemblyInfo is dropped.
            Set ms = combineModules(rec, cur);
            rec.modules = (ModuleInfo[])ms.toArray(new ModuleInfo[ms.size()]);
        }
        return ar;
    }

    private static Set<ModuleInfo> combineModules(AssemblyInfo a1, AssemblyInfo a2)
    {
        LinkedHashSet ms = new LinkedHashSet();
        Collections.addAll(ms, a1.modules);
        Collections.addAll(ms, a2.modules);
        return ms;
    }

    private static AssemblyInfo findMatching(Set<AssemblyInfo> existing, AssemblyInfo other)
    {
        for (AssemblyInfo ai : existing)
        {
            if (!ai.name.name.equals(other.name.name) || !ai.name.publicKeyToken.equals(other.name.publicKeyToken)
                    || !ai.name.version.equals(other.name.version))
            {
                continue;
            }
            return ai;
        }
        return null;
    }
}
