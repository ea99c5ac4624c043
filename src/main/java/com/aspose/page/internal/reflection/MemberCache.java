/*
 * Caches reflection lookups for one Java class. The constructor snapshots the class's fields and
 * methods across its superclass chain, plus its declared constructors. Each find method then wraps
 * the members whose names pass a NameFilter in FieldInfo, ConstructorInfo, MethodInfo,
 * PropertyInfo or RuntimeTypeInfo objects. Results are memoised per name in a NameCache, so a hit
 * returns the same list object, and the flags only shape the filter on a miss because they are not
 * part of the key. Properties are derived from the full method list: getters and setters lose
 * hidden base versions, are paired by name and signature, and are deduplicated so the most derived
 * owner wins.
 */
package com.aspose.page.internal.reflection;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.PrimitiveMapper;
import com.aspose.page.internal.runtime.ItemFilter;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/*
 * Caches runtime member lookups for a class.
 */
class MemberCache {
    /**
     * type must be assigned before load runs, because load reads it; members itself already
     * exists, since field initializers run before this body.
     */
    public MemberCache(Class type) {
        this.type = type;
        this.members.load();
    }

    private class MemberArrays {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        /**
         * Fields and methods come from the whole hierarchy through collectMembers, but
         * constructors come only from this class's own declared constructors.
         */
        void load() {
            ObjectList<Field> flds = new ObjectList<Field>();
            ObjectList<Method> mthds = new ObjectList<Method>();
            collectMembers(type, flds, mthds);
            fields = flds.toArray(new Field[] {});
            constructors = type.getDeclaredConstructors();
            methods = mthds.toArray(new Method[] {});
        }

        /*
        Collects the fields and methods of the class hierarchy, base
        classes first (Object excluded). Private members are only taken
        from the cached class itself. A method that a subclass declares
        again with the same name and parameter types replaces the base
        class version that was collected before it.
        */
        private void collectMembers(Class type, ObjectList<Field> fields, ObjectList<Method> methods) {

            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collectMembers(type.getSuperclass(), fields, methods);
            }

            for (Field f : type.getDeclaredFields()) {
                if (type.equals(MemberCache.this.type)) {
                    fields.addItem(f);
                } else if (!Modifier.isPrivate(f.getModifiers())) {
                    fields.addItem(f);
                }
            }

            for (Method m : type.getDeclaredMethods()) {
                // Bridge methods are skipped, so only the real declaration of a method is cached.
                if ((!Modifier.isPrivate(m.getModifiers()) || type.equals(MemberCache.this.type)) && !m.isBridge()) {
                    // A one-element array serves as an out parameter for findOverridden.
                    Method[] overridden = new Method[] {null};
                    if (findOverridden(m, methods, overridden)) {
                        // A base class version was added earlier; replace it.
                        boolean removed = methods.removeItem(overridden[0]);
                        // The match was taken from this same list, so a failed removal means the
                        // list changed under the walk.
                        if (!removed) throw new IllegalStateException();
                    }
                    methods.addItem(m);
                }
            }
        }

        /**
         * Returns the first earlier method with the same name and parameters, scanning in
         * insertion order, which puts base classes first.
         */
        private boolean findOverridden(Method m, ObjectList<Method> methods, Method[] overridden) {
            Iterator iterator = methods.getIterator();
            while (iterator.hasNext()) {
                Method m2 = (Method) iterator.next();
                if (overrides(m2, m)) {
                    overridden[0] = m2;
                    return true;
                }
            }
            return false;
        }

        /**
         * The return type and the declaring class are not compared, so a covariant redeclaration
         * still counts as the same method.
         */
        private boolean overrides(Method m2, Method m) {
            // Same name and matching parameter types
            if (m.getName().equals(m2.getName())) {
                return PrimitiveMapper.matchesParameters(m, m2.getParameterTypes());
            }
            return false;
        }

        /**
         * Falls back to the class's public fields, inherited ones included, only when load has
         * left the array unset.
         */
        Field[] getFields() {
            if (fields == null) {
                fields = type.getFields();
            }

            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = type.getConstructors();
            }

            return constructors;
        }

        Method[] getMethods() {
            if (methods == null) {
                methods = type.getMethods();
            }

            return methods;
        }
    }

    /**
     * Holds name-keyed results under one lock. The null name has its own slot, which does not
     * count toward the limit.
     */
    private class NameCache<T> {
        private final Object lock = new Object();

        private final MapDictionary<String, ObjectList<T>> cache = new MapDictionary<String, ObjectList<T>>();
        private ObjectList<T> nullKey = null;
        private final ObjectList<String> keys = new ObjectList<String>();

        /**
         * An existing name is never overwritten, but the null slot is. Keys are evicted
         * oldest-first: adding an eleventh distinct name removes the name that was inserted first.
         */
        void put(String name, ObjectList<T> items) {
            if (name == null) {
                synchronized (lock) {
                    nullKey = items;
                }
            } else {
                synchronized (lock) {
                    if (!cache.containsKey(name)) {
                        cache.add(name, items);
                        keys.addItem(name);
                        // Limit the cache size.
                        if (keys.size() > 10) {
                            String key = keys.getItem(0);
                            cache.removeKey(key);
                            keys.removeAt(0);
                        }
                    }
                }
            }
        }

        /**
         * Returns null on a miss, because tryGetValue leaves out[0] untouched when the key is
         * absent.
         */
        ObjectList<T> get(String name) {
            if (name == null) {
                synchronized (lock) {
                    return nullKey;
                }
            }
            synchronized (lock) {
                Object out[] = {null};
                cache.tryGetValue(name, out);
                return (ObjectList<T>)out[0];
            }
        }
    }

    /**
     * mode is the caller's flags value. Mode 1 compares with areEqual, mode 2 uses
     * StringFormatter.equals with option 3, and any other value accepts every name.
     */
    private static class NameFilter {
        private int mode;
        private String pattern;

        public NameFilter(String name, int mode) {
            this.mode = mode;
            this.pattern = name;
        }

        public boolean matches(String name) {
            if (mode == 1) {
                // A null pattern accepts any non-null name, which is how a lookup with no name
                // returns everything.
                return (pattern == null && name != null)
                            || StringFormatter.areEqual(pattern, name);
            } else if (mode == 2) {
                return StringFormatter.equals(pattern, name,
                                                (short) 3);
            }

            return true;
        }
    }

    /**
     * A null or empty name becomes a null pattern. The result is still cached under the name as
     * given, so "" and null occupy different slots.
     */
    public ObjectList<FieldInfo> findField(int bindingFlags, String name) {
        if (fieldCache == null) {
            fieldCache = new NameCache<FieldInfo>();
        }

        ObjectList<FieldInfo> found = fieldCache.get(name);
        if (found == null) {
            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            found = collectFields(new NameFilter(isEmpty
                                                       ? null
                                                       : name, bindingFlags));
            fieldCache.put(name, found);
        }

        return found;
    }

    /**
     * Constructor.getName returns the declaring class name, so a non-null name only matches that
     * full class name.
     */
    public ObjectList<ConstructorInfo> findConstructor(int bindingFlags,
                                                       String name) {
        if (constructorCache == null) {
            constructorCache = new NameCache<ConstructorInfo>();
        }

        ObjectList<ConstructorInfo> found = constructorCache.get(name);
        if (found == null) {
            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            found = collectConstructors(new NameFilter(isEmpty
                                                             ? null
                                                             : name, bindingFlags));
            constructorCache.put(name, found);
        }

        return found;
    }

    /**
     * A null name fills the method cache's null slot with every method, and buildProperties relies
     * on that list.
     */
    public ObjectList<MethodInfo> findMethod(int flags, String name) {
        if (methodCache == null) {
            methodCache = new NameCache<MethodInfo>();
        }

        ObjectList<MethodInfo> found = methodCache.get(name);
        if (found == null) {
            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            found = collectMethods(new NameFilter(isEmpty
                                                        ? null
                                                        : name, flags));
            methodCache.put(name, found);
        }

        return found;
    }

    /**
     * The unfiltered property list is built once and stored in the null slot; named lookups filter
     * it. For a null name, the filtered result then replaces that full list in the same slot.
     */
    public ObjectList<PropertyInfo> findProperty(int flags, String name) {
        if (propertyCache == null) {
            propertyCache = new NameCache<PropertyInfo>();
        }

        ObjectList<PropertyInfo> found = propertyCache.get(name);
        if (found == null) {
            ObjectList<PropertyInfo> properties = propertyCache.get(null);
            if (properties == null) {
                // Built with the flags of the first call that misses; later calls reuse the result
                // whatever their flags.
                properties = buildProperties(flags);
                propertyCache.put(null, properties);
            }

            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            found = filterByName(new NameFilter(isEmpty
                                                      ? null
                                                      : name, flags), properties);

            propertyCache.put(name, found);
        }

        return found;
    }

    public ObjectList<DynamicType> findType(int flags, String name) {
        ObjectList<DynamicType> types = new ObjectList<DynamicType>();

        return types;
    }

    /**
     * Getter and setter candidates are taken from the method list as MethodInfo classifies them.
     * Each group drops hidden base versions before the two groups are paired.
     */
    private ObjectList<PropertyInfo> buildProperties(int flags) {
        ObjectList<MethodInfo> allMethods = findMethod(flags, null);

        // Split the methods into getter and setter candidates.
        final ObjectList<MethodInfo> getters = filterMethods(allMethods,
                                                                  new ItemFilter<MethodInfo>() {
                                                                      @Override
                                                                      public boolean accept(MethodInfo item) {
                                                                          return item.isPropertyMethod() && item.isGetter;
                                                                      }});
        final ObjectList<MethodInfo> setters = filterMethods(allMethods,
                                                                  new ItemFilter<MethodInfo>() {
                                                                      @Override
                                                                      public boolean accept(MethodInfo item) {
                                                                          return item.isPropertyMethod() && item.isSetter;
                                                                      }});

        return mergeProperties(removeHidden(getters), removeHidden(setters));
    }

    /**
     * Results are memoised in the field interfaceCache, which findInterface never touches.
     */
    public ObjectList<RuntimeTypeInfo> findNestedType(
        int flags,
        String name) {
        if (interfaceCache == null) {
            interfaceCache = new NameCache<RuntimeTypeInfo>();
        }

        ObjectList<RuntimeTypeInfo> found = interfaceCache.get(name);
        if (found == null) {
            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            NameFilter filter = new NameFilter(isEmpty
                                                     ? null
                                                     : name, flags);
            found = new ObjectList<RuntimeTypeInfo>();
            // Only classes declared directly in the cached class are scanned; nested types of base
            // classes are not.
            collectDeclaredTypes(filter, type, found);
            interfaceCache.put(name, found);
        }

        return found;
    }

    /**
     * Results are memoised in the field nestedTypeCache, which findNestedType never touches.
     */
    public ObjectList<RuntimeTypeInfo> findInterface(int flags, String name) {
        if (nestedTypeCache == null) {
            nestedTypeCache = new NameCache<RuntimeTypeInfo>();
        }

        ObjectList<RuntimeTypeInfo> found = nestedTypeCache.get(name);
        if (found == null) {
            boolean isEmpty = StringFormatter.isNullOrEmpty(name);
            NameFilter filter = new NameFilter(isEmpty
                                                     ? null
                                                     : name, flags);
            found = new ObjectList<RuntimeTypeInfo>();
            collectInterfaces(filter, type, found);
            nestedTypeCache.put(name, found);
        }

        return found;
    }

    /**
     * A getter that matches two or more setters throws UnsupportedMemberException.
     */
    private ObjectList<PropertyInfo> mergeProperties(
        ObjectList<MethodInfo> getters,
        ObjectList<MethodInfo> setters) {
        ObjectList<PropertyInfo> properties = new ObjectList<PropertyInfo>();

        // for each getter attempt to match it to a setter
        Iterator getterIterator = getters.getIterator();
        while (getterIterator.hasNext()) {
            MethodInfo method = (MethodInfo) getterIterator.next();
            ObjectList<MethodInfo> found = findMatchingMethods(method, setters);
            if (found.size() > 1) {
                throw new UnsupportedMemberException();
            }

            MethodInfo setter = found.size() == 1
                                    ? found.getItem(0)
                                    : null;
            if (setter != null) {
                // Removing the paired setter means only unpaired setters are left for the second
                // loop. This list is a fresh copy from removeHidden, so the cached method list is
                // not changed.
                setters.removeItem(setter);
            }

            // A paired property takes the getter's flags; a setter-only property takes its
            // setter's flags.
            int flags = method.getBindingFlags();
            properties.addItem(new PropertyInfo(method, setter, flags));
        }

        // any remaining setters become PropertyInfos on their own
        Iterator setterIterator = setters.getIterator();
        while (setterIterator.hasNext()) {
            MethodInfo method = (MethodInfo) setterIterator.next();
            int flags = method.getBindingFlags();
            properties.addItem(new PropertyInfo(null, method, flags));
        }

        return dedupeProperties(properties);
    }

    /**
     * Items already present are skipped, and the rest go through addProperty, which resolves name
     * clashes.
     */
    private ObjectList<PropertyInfo> dedupeProperties(ObjectList<PropertyInfo> props) {
        ObjectList<PropertyInfo> ret = new ObjectList<PropertyInfo>();
        Iterator iterator = props.getIterator();
        while (iterator.hasNext()) {
            PropertyInfo prop = (PropertyInfo) iterator.next();
            if (ret.containsItem(prop)) {
                continue;
            }

            addProperty(ret, prop);
        }

        return ret;
    }

    /**
     * On a name clash the newcomer replaces the existing entry only if its owner type is a
     * subclass of the existing owner, and it is then moved to the end. For example, Base.X then
     * Derived.X leaves Derived.X, while Derived.X then Base.X keeps Derived.X.
     */
    private void addProperty(ObjectList<PropertyInfo> properties, PropertyInfo newProp) {
        if (properties.containsItem(newProp)) {
            return;
        }

        PropertyInfo match = null;
        Iterator iterator = properties.getIterator();
        while (iterator.hasNext()) {
            PropertyInfo existing = (PropertyInfo) iterator.next();
            if (existing.getName().equals(newProp.getName())) {
                match = existing;
                break;
            }
        }
        if (match != null) {
            TypeInfo matchType;
            // Setter-only properties have no getter, so the owner is read from the setter instead.
            if (match.getGetMethod() != null) {
                matchType = match.getGetMethod().getOwnerType();
            } else {
                matchType = match.getSetMethod().getOwnerType();
            }
            TypeInfo newPropType;
            if (newProp.getGetMethod() != null) {
                newPropType = newProp.getGetMethod().getOwnerType();
            } else {
                newPropType = newProp.getSetMethod().getOwnerType();
            }

            if (newPropType.isSubclassOf(matchType)) {
                properties.removeItem(match);
                properties.addItem(newProp);
            }
        } else {
            properties.addItem(newProp);
        }
    }

    /**
     * Compares every pair, so the work grows with the square of the list size. With A.getX and
     * B.getX where B extends A: the outer A meets A (same object, else branch) and adds A, then
     * meets B, picks B because A is not a subclass of B, and addMethod swaps A for B, leaving [B].
     */
    private ObjectList<MethodInfo> removeHidden(ObjectList<MethodInfo> methods) {
        ObjectList<MethodInfo> filtered = new ObjectList<MethodInfo>();
        Iterator iterator = methods.getIterator();
        while (iterator.hasNext()) {
            MethodInfo method = (MethodInfo) iterator.next();
            Iterator innerIterator = methods.getIterator();
            while (innerIterator.hasNext()) {
                MethodInfo method2 = (MethodInfo) innerIterator.next();
                if (isSameSignature(method, method2)) {
                   // When neither owner derives from the other, method2 is the one passed on.
                   boolean m1MoreDerived = method.getOwnerType().isSubclassOf(method2.getOwnerType());
                   addMethod(filtered, m1MoreDerived ? method : method2);
                } else {
                    addMethod(filtered, method2);
                }
            }
        }

        return filtered;
    }

    /**
     * Applies the same rule as addProperty, but clashes are found by signature instead of by name.
     */
    private void addMethod(ObjectList<MethodInfo> filtered, MethodInfo method) {
        if (filtered.containsItem(method)) {
            return;
        }

        MethodInfo matchM = null;
        Iterator iterator = filtered.getIterator();
        while (iterator.hasNext()) {
            MethodInfo mi = (MethodInfo) iterator.next();
            if (isSameSignature(mi, method)) {
                matchM = mi;
                break;
            }
        }

        if (matchM != null) {
            if (method.getOwnerType().isSubclassOf(matchM.getOwnerType())) {
                filtered.removeItem(matchM);
                filtered.addItem(method);
            }
        } else {
            filtered.addItem(method);
        }
    }

    /**
     * The identity check stops a method from matching itself, so a lone method is handled by the
     * else branch of removeHidden.
     */
    private boolean isSameSignature(MethodInfo methodInfo,
                                           MethodInfo methodInfo2) {
        return StringFormatter.areEqual(methodInfo.getName(),
                                         methodInfo2.getName()) && PrimitiveMapper.matchesParameters(
            methodInfo.method, methodInfo2.method.getParameterTypes())
                   && methodInfo != methodInfo2;
    }

    private ObjectList<MethodInfo> findMatchingMethods(MethodInfo getterInfo,
                                                       ObjectList<MethodInfo> setters) {
        ObjectList<MethodInfo> matchingSetters = new ObjectList<MethodInfo>();
        Iterator iterator = setters.getIterator();
        while (iterator.hasNext()) {
            MethodInfo setterInfo = (MethodInfo) iterator.next();
            if (isOverride(getterInfo, setterInfo)) {
                matchingSetters.addItem(setterInfo);
            }
        }

        return matchingSetters;
    }

    /**
     * Names are compared from index 4 on, so getter "get_Foo" and setter "set_Foo" both give
     * "Foo". A pair that passes the name and owner checks but has the wrong return shape throws
     * instead of returning false.
     */
    private boolean isOverride(MethodInfo getterInfo,
                               MethodInfo setterInfo) {
        String getterName = getterInfo.getName();
        String setterName = setterInfo.getName();

        // Do the getter and setter names match once their prefixes are removed?
        int snipAmt = 4;
        if (!StringFormatter.areEqual(StringFormatter.substring(getterName,
            snipAmt),
                                       StringFormatter.substring(setterName,
                                                                 snipAmt))) {
            return false;
        }

        // Both must report the same owner type.
        if (getterInfo.getOwnerType() != setterInfo.getOwnerType()) {
            return false;
        }

        // The getter must return a value and the setter must return void.
        ParameterInfo retValGetter = getterInfo.getReturnParameter();
        ParameterInfo retValSetter = setterInfo.getReturnParameter();

        if (CastHelper.typeOf(void.class).isSameType(
            retValGetter.getParameterType())) {
            throw new NotSupportedException("bad getter signature");
        }

        if (!CastHelper.typeOf(void.class).isSameType(
            retValSetter.getParameterType())) {
            throw new NotSupportedException("bad setter signature");
        }

        // The setter must take the getter's parameters followed by its return type. For example, a
        // getter (int) returning String pairs with a setter (int, String).
        ParameterInfo[] paramsArray = getterInfo.getParameters();
        ObjectList<TypeInfo> params = new ObjectList<TypeInfo>();
        for (ParameterInfo pi : paramsArray) {
            params.addItem(pi.getParameterType());
        }
        params.addItem(retValGetter.getParameterType());

        return PrimitiveMapper.matchesParameterTypes(setterInfo, params.toArray(new TypeInfo[] {}));
    }

    private ObjectList<PropertyInfo> filterByName(NameFilter filter,
                                                  ObjectList<PropertyInfo> source) {
        ObjectList<PropertyInfo> ret = new ObjectList<PropertyInfo>();

        Iterator iterator = source.getIterator();
        while (iterator.hasNext()) {
            PropertyInfo property = (PropertyInfo) iterator.next();
            if (filter.matches(property.getName())) {
                ret.addItem(property);
            }
        }

        return ret;
    }

    private void collectDeclaredTypes(NameFilter filter,
                                      Class type,
                                      ObjectList<RuntimeTypeInfo> found) {
        // Matches on the simple name, and containsItem keeps each type only once.
        for (Class dcls : type.getDeclaredClasses()) {
            if (filter.matches(dcls.getSimpleName())) {
                RuntimeTypeInfo rti = new RuntimeTypeInfo(dcls);
                if (!found.containsItem(rti)) {
                    found.addItem(rti);
                }
            }
        }
    }

    /**
     * The type itself is recorded only when it is an interface. Superinterfaces are reached by the
     * recursion over getInterfaces, and an interface's null superclass ends the climb.
     */
    private void collectInterfaces(NameFilter filter,
                                   Class type,
                                   ObjectList<RuntimeTypeInfo> found) {
        // Visit the superclass first, then this type and its interfaces.
        if (type.getSuperclass() != null) {
            collectInterfaces(filter, type.getSuperclass(), found);
        }
        if (type.isInterface() && filter.matches(type.getSimpleName())) {
            RuntimeTypeInfo rti = new RuntimeTypeInfo(type);
            if (!found.containsItem(rti)) {
                found.addItem(rti);
            }
        }

        for (Class iface : type.getInterfaces()) {
            collectInterfaces(filter, iface, found);
        }
    }

    private ObjectList<MethodInfo> filterMethods(ObjectList<MethodInfo> source,
                                                 ItemFilter<MethodInfo> filter) {
        ObjectList<MethodInfo> ret = new ObjectList<MethodInfo>();

        Iterator iterator = source.getIterator();
        while (iterator.hasNext()) {
            MethodInfo method = (MethodInfo) iterator.next();
            if (filter.accept(method)) {
                ret.addItem(method);
            }
        }

        return ret;
    }

    private ObjectList<FieldInfo> collectFields(NameFilter filter) {
        ObjectList<FieldInfo> found = new ObjectList<FieldInfo>();
        for (Field f : members.getFields()) {
            if (filter.matches(f.getName())) {
                int modifiers = f.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                // Inherited means declared by a class other than the cached one, which is the case
                // for fields collected from base classes.
                int flags = RuntimeTypeInfo.computeBindingFlags(isPublic,
                                                              !f.getDeclaringClass().equals(type),
                                                              isStatic);
                found.addItem(new FieldInfo(f, flags));
            }
        }

        return found;
    }

    private ObjectList<ConstructorInfo> collectConstructors(NameFilter filter) {
        ObjectList<ConstructorInfo> found = new ObjectList<ConstructorInfo>();
        for (Constructor ctor : members.getConstructors()) {
            if (filter.matches(ctor.getName())) {
                int modifiers = ctor.getModifiers();
                // Constructors are never marked inherited, because only this class's own
                // constructors are collected.
                int flags = RuntimeTypeInfo.computeBindingFlags(Modifier.isPublic(modifiers),
                                                              false,
                                                              Modifier.isStatic(modifiers));
                found.addItem(new ConstructorInfo(ctor, flags));
            }
        }

        return found;
    }

    private ObjectList<MethodInfo> collectMethods(NameFilter filter) {
        ObjectList<MethodInfo> found = new ObjectList<MethodInfo>();
        for (Method mthd : members.getMethods()) {
            if (filter.matches(mthd.getName())) {
                int modifiers = mthd.getModifiers();
                // A method is flagged inherited when the base class version survived
                // collectMembers, that is, when no subclass redeclared it.
                int flags = RuntimeTypeInfo.computeBindingFlags(Modifier.isPublic(modifiers),
                                                              !mthd.getDeclaringClass().equals(type),
                                                              Modifier.isStatic(modifiers));
                found.addItem(new MethodInfo(mthd, flags));
            }
        }

        return found;
    }

    private NameCache<ConstructorInfo> constructorCache;
    private NameCache<MethodInfo> methodCache;
    private NameCache<FieldInfo> fieldCache;
    private NameCache<PropertyInfo> propertyCache;
    private NameCache<RuntimeTypeInfo> nestedTypeCache;
    private NameCache<RuntimeTypeInfo> interfaceCache;
    private Class type;
    /**
     * Created eagerly and filled by load in the constructor.
     */
    private MemberArrays members = new MemberArrays();
}
