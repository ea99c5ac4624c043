package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Resolves members by exact signature.
 */
final class MethodResolver {
    private MethodResolver() {
    }

    private static boolean sameTypes(ParameterInfo[] parameters, TypeInfo[] types) {
        if (types == null)
            return true;
        if (parameters.length != types.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (DefaultBinder.classOf(parameters[i].getParameterType()) != DefaultBinder.classOf(types[i]))
                return false;
        }
        return true;
    }

    /**
     * Finds the candidate whose parameter types are exactly the types.
     * @return The candidate, or {@code null}.
     * @exception UnsupportedMemberException More than one candidate has that signature.
     */
    static Dispatcher resolve(Dispatcher[] candidates, TypeInfo[] types, ParameterModifier[] modifiers) {
        Dispatcher found = null;
        for (Dispatcher d : candidates) {
            if (sameTypes(d.getParameters(), types)) {
                if (found != null)
                    throw new UnsupportedMemberException("Ambiguous match found.");
                found = d;
            }
        }
        return found;
    }

    /**
     * Whether the two methods have the same name and parameter types.
     */
    static boolean isSameMethod(MethodAccessor a, MethodAccessor b) {
        if (!a.getName().equals(b.getName()))
            return false;
        ParameterInfo[] pa = a.getParameters();
        ParameterInfo[] pb = b.getParameters();
        if (pa.length != pb.length)
            return false;
        for (int i = 0; i < pa.length; i++) {
            if (DefaultBinder.classOf(pa[i].getParameterType()) != DefaultBinder.classOf(pb[i].getParameterType()))
                return false;
        }
        return true;
    }

    /**
     * Of the first count methods, all of one signature, returns the one declared by the most
     * derived type.
     */
    static MethodAccessor mergeMethods(MethodAccessor[] methods, int count) {
        MethodAccessor result = null;
        for (int i = 0; i < count; i++) {
            MethodAccessor m = methods[i];
            if (result == null || DefaultBinder.classOf(result.getOwnerType())
                    .isAssignableFrom(DefaultBinder.classOf(m.getOwnerType())))
                result = m;
        }
        return result;
    }

    /**
     * Finds the property whose type is the return type and whose index parameter types are
     * exactly the types.
     * @return The property, or {@code null}.
     * @exception UnsupportedMemberException More than one property matches.
     */
    static MethodBase resolveMethod(MethodBase[] candidates, TypeInfo returnType, TypeInfo[] types,
                                    ParameterModifier[] modifiers) {
        MethodBase found = null;
        for (MethodBase m : candidates) {
            if (returnType != null && DefaultBinder.classOf(returnType) != DefaultBinder.classOf(m.getReturnType()))
                continue;
            if (sameTypes(m.getParameters(), types)) {
                if (found != null)
                    throw new UnsupportedMemberException("Ambiguous match found.");
                found = m;
            }
        }
        return found;
    }
}
