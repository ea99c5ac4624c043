/*
 * Picks one method, constructor or property from candidates by argument types. Each candidate's
 * parameters are tested with fits, and the survivors and their parameter arrays are collected in
 * two lists kept in step. Then best keeps the survivor whose parameters can all be passed to every
 * other survivor. None of the three selectors reads the binding flags or parameter modifiers
 * passed in.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.runtime.TypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The binder used when none is given: a candidate fits when each argument type can be assigned to
 * its parameter type (a null argument type fits any parameter), and of several fitting
 * candidates the one whose parameter types are all the most specific wins.
 */
public class DefaultBinder extends Binder {
    private static final DefaultBinder INSTANCE = new DefaultBinder();

    public static DefaultBinder getInstance() {
        return INSTANCE;
    }

    static Class<?> classOf(TypeInfo type) {
        return type.getCanonicalType().getUnderlyingClass();
    }

    static boolean assignable(TypeInfo to, TypeInfo from) {
        // A null argument type fits any parameter; otherwise the argument's canonical Java class
        // must be the parameter's class or a subclass or implementor of it.
        return from == null || classOf(to).isAssignableFrom(classOf(from));
    }

    private static boolean fits(ParameterInfo[] parameters, TypeInfo[] types) {
        // A null type array skips the check, so every candidate fits; if several remain with
        // different parameter counts, none is more specific and best throws.
        if (types == null)
            return true;
        if (parameters.length != types.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (!assignable(parameters[i].getParameterType(), types[i]))
                return false;
        }
        return true;
    }

    /** Whether every parameter of a can be passed where b expects its parameters. */
    private static boolean moreSpecific(ParameterInfo[] a, ParameterInfo[] b) {
        if (a.length != b.length)
            return false;
        for (int i = 0; i < a.length; i++) {
            if (!assignable(b[i].getParameterType(), a[i].getParameterType()))
                return false;
        }
        return true;
    }

    private static <T> T best(List<T> fitting, List<ParameterInfo[]> parameters) {
        if (fitting.isEmpty())
            return null;
        // Example: with argument type String, f(Object) and f(String) both fit. Starting at 0,
        // f(String) is more specific than f(Object), so best becomes 1, and the second loop
        // confirms f(String) beats f(Object). With f(Object,String) and f(String,Object) and
        // arguments (String,String), neither beats the other and the lookup throws.
        int best = 0;
        for (int i = 1; i < fitting.size(); i++) {
            if (moreSpecific(parameters.get(i), parameters.get(best)))
                best = i;
        }
        for (int i = 0; i < fitting.size(); i++) {
            if (i != best && !moreSpecific(parameters.get(best), parameters.get(i)))
                throw new UnsupportedMemberException("Ambiguous match found.");
        }
        return fitting.get(best);
    }

    private static Dispatcher select(Dispatcher[] candidates, TypeInfo[] types) {
        List<Dispatcher> fitting = new ArrayList<Dispatcher>();
        List<ParameterInfo[]> parameters = new ArrayList<ParameterInfo[]>();
        for (Dispatcher d : candidates) {
            ParameterInfo[] p = d.getParameters();
            if (fits(p, types)) {
                fitting.add(d);
                parameters.add(p);
            }
        }
        return best(fitting, parameters);
    }

    @Override
    public Dispatcher selectMethod(int bindingFlags, MethodCandidate[] candidates, TypeInfo[] types,
                                   ParameterModifier[] modifiers) {
        return select(candidates, types);
    }

    @Override
    public Dispatcher selectConstructor(int bindingFlags, MethodAccessor[] candidates, TypeInfo[] types,
                                        ParameterModifier[] modifiers) {
        return select(candidates, types);
    }

    @Override
    public MethodBase selectMethodBase(int bindingFlags, MethodBase[] candidates, TypeInfo returnType,
                                       TypeInfo[] types, ParameterModifier[] modifiers) {
        List<MethodBase> fitting = new ArrayList<MethodBase>();
        List<ParameterInfo[]> parameters = new ArrayList<ParameterInfo[]>();
        for (MethodBase m : candidates) {
            ParameterInfo[] p = m.getParameters();
            // The property's type must be assignable to the requested return type, so asking for
            // Object accepts a String property; a null return type skips that test.
            if ((returnType == null || assignable(returnType, m.getReturnType())) && fits(p, types)) {
                fitting.add(m);
                parameters.add(p);
            }
        }
        return best(fitting, parameters);
    }
}
