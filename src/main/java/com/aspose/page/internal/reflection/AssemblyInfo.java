package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;

/**
 * The unit a class was loaded from (System.Reflection.Assembly): the jar file or class directory of
 * its code source, searched through the class loader that loaded it.
 */
public final class AssemblyInfo {
    private final Class<?> anchor;

    public AssemblyInfo(Class<?> anchor) {
        this.anchor = anchor;
    }

    /**
     * The assembly of the library itself (Assembly.GetExecutingAssembly).
     */
    public static AssemblyInfo getCurrent() {
        return new AssemblyInfo(AssemblyInfo.class);
    }

    private static URL locationOf(Class<?> type) {
        CodeSource source = type.getProtectionDomain().getCodeSource();
        return source == null ? null : source.getLocation();
    }

    /**
     * The full path of the jar file or class directory; the empty string for the runtime's own
     * classes, which have no code source.
     */
    public String getLocation() {
        URL url = locationOf(anchor);
        if (url == null) {
            return "";
        }
        try {
            return new File(url.toURI()).getAbsolutePath();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return url.getPath();
        }
    }

    /**
     * The simple name: the jar or directory name without its extension.
     */
    public String getName() {
        String name = new File(getLocation()).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Assembly.GetType(name): the named class when this assembly holds it, otherwise null.
     */
    public TypeInfo getType(String name) {
        try {
            Class<?> type = Class.forName(name, false, anchor.getClassLoader());
            URL own = locationOf(anchor);
            URL found = locationOf(type);
            boolean same = own == null ? found == null : own.equals(found);
            return same ? TypeInfo.of(type) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
