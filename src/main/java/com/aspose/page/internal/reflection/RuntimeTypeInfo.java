package com.aspose.page.internal.reflection;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.util.PrimitiveMapper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArrayLike;
import com.aspose.page.internal.runtime.Cached;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

/// <summary>
/// Type information backed by a Java class.
/// Member lookups are delegated to the <see cref="MemberCache" /> class.
/// </summary>
@Internal
class RuntimeTypeInfo extends TypeInfo {
    /**
     * javaClass is the class as given. resolvedClass replaces a primitive with its wrapper and
     * backs the modifier, member, array and annotation queries, while the name queries read
     * javaClass.
     */
    private final java.lang.Class javaClass;
    private final java.lang.Class resolvedClass;
    private final TypeInfo boxedType;
    private final TypeInfo declaringType;
    private final int modifierFlags;

    @Cached
    private MemberCache memberCache;

    /// <summary>
    /// Initializes a new instance for the specified Java class.
    /// </summary>
    public RuntimeTypeInfo(java.lang.Class javaClass) {
        super();
        this.javaClass = javaClass;

        // The resolved class is the wrapper class for primitive types
        boolean isPrimitive = javaClass.isPrimitive();
        // For int this is the wrapper class, so int reports the modifiers and members of that
        // wrapper but keeps the name "int".
        this.resolvedClass = isPrimitive ? PrimitiveMapper.getWrapperClass(javaClass) : javaClass;

        // For primitive types this is the type of the wrapper class.
        this.boxedType = isPrimitive ? CastHelper.typeOf(resolvedClass) : this;

        // Compute the modifier flags
        this.modifierFlags = this.computeModifierFlags();

        // A nested class uses its enclosing class as the declaring type.
        this.declaringType = javaClass.getDeclaringClass() != null ? CastHelper.typeOf(javaClass.getDeclaringClass()) : null;
    }

    /**
     * Returns 0x20 for interfaces, 0x80 for abstract classes and 0x100 for final ones, combined
     * with one access value. The access value is 1 for top-level public and 0 for top-level
     * non-public; for nested classes it is 2 to 5 for public, private, protected and
     * package-private. The access values are whole numbers, not bits, and only one is ever added.
     * Example: int resolves to its wrapper, a final public top-level class, which gives 0x101. A
     * private final nested class gives 0x103.
     */
    private int computeModifierFlags() {
        // Initialize the modifier flags
        int flags = 0;
        int modifiers = this.resolvedClass.getModifiers();
        // Interface
        if (this.resolvedClass.isInterface()) {
            flags |= 0x20;
        }

        // Abstract class
        if (Modifier.isAbstract(modifiers) && !this.resolvedClass.isInterface()) {
            flags |= 0x80;
        }

        // Final class
        if (Modifier.isFinal(modifiers)) {
            flags |= 0x100;
        }

        // Set the access flags
        if (this.resolvedClass.getDeclaringClass() != null) {
            // Nested
            if (Modifier.isPublic(modifiers)) {
                // Public
                flags |= 0x00000002;
            } else if (Modifier.isPrivate(modifiers)) {
                // Private
                flags |= 0x00000003;
            } else if (Modifier.isProtected(modifiers)) {
                // Protected
                flags |= 0x00000004;
            } else {
                // Package-private
                flags |= 0x00000005;
            }
        } else if (Modifier.isPublic(modifiers)) {
            // Top-level, public
            flags |= 0x00000001;
        }

        return flags;
    }

    /// <summary>
    /// Gets the type of the superclass, or <c>null</c> if there is none.
    /// </summary>
    @Override
    public TypeInfo getBaseType() {
        if (this.resolvedClass.getSuperclass() != null) {
            return CastHelper.typeOf(this.resolvedClass.getSuperclass());
        }
        return null;
    }

    /// <summary>
    /// True if the resolved class is an array or implements <see cref="ArrayLike" />.
    /// </summary>
    @Override
    protected boolean isArrayLikeImpl() {
        return this.resolvedClass.isArray() || ArrayLike.class.isAssignableFrom(this.resolvedClass);
    }

    /// <summary>
    /// True if the resolved class declares type parameters.
    /// </summary>
    @Override
    public boolean isGenericType() {
        return this.resolvedClass.getTypeParameters().length > 0;
    }

    @Override
    public TypeInfo[] getGenericArguments() {
        return super.getGenericArguments();
    }

    /// <summary>
    /// Gets the component type of an array type, or <c>null</c> for other types.
    /// </summary>
    @Override
    public TypeInfo getElementType() {
        if (this.resolvedClass.isArray()) {
            return CastHelper.typeOf(this.resolvedClass.getComponentType());
        }
        return null;
    }

    /// <summary>
    /// Gets the number of dimensions of an array type.
    /// </summary>
    /// <exception cref="ArgumentException">The type is not an array.</exception>
    @Override
    public int getArrayRank() {
        if (this.resolvedClass.isArray()) {
            int rank = 0;
            // Counts one per array level: int[][] gives 2.
            for (java.lang.Class current = this.resolvedClass; current.isArray(); current = current.getComponentType()) {
                rank++;
            }
            return rank;
        }
        throw new ArgumentException();
    }

    /// <summary>
    /// Gets the underlying Java class.
    /// </summary>
    /// <value>The underlying Java class.</value>
    @Override
    public java.lang.Class getUnderlyingClass() {
        return this.javaClass;
    }

    @Override
    public DefaultBinder getDefaultBinderInstance() {
        return DefaultBinder.getInstance();
    }


    /// <summary>
    /// True if the type is an array, an enum or a value type.
    /// </summary>
    @Override
    protected boolean isAccessible() {
        return super.isArray() || super.isEnum() || super.isValueType();
    }

    /// <summary>
    /// Gets the fully qualified name of the underlying Java class.
    /// </summary>
    @Override
    public String getFullName() {
        return this.getUnderlyingClass().getName();
    }

    /// <summary>
    /// Gets the package name of the underlying Java class.
    /// </summary>
    @Override
    public String getNamespace() {
        Package typePackage = this.getUnderlyingClass().getPackage();
        return typePackage == null ? null : typePackage.getName();
    }

    /// <summary>
    /// Always <c>null</c> for this implementation.
    /// </summary>
    @Override
    public MethodDescriptor getDeclaringMethod() {
        return null;
    }

    /// <summary>
    /// Gets the simple name of the underlying Java class.
    /// </summary>
    @Override
    public String getName() {
        return this.getUnderlyingClass().getSimpleName();
    }

    /// <summary>
    /// Gets the reflected type, which is the declaring type here.
    /// </summary>
    @Override
    public TypeInfo getReflectedType() {
        // Because this returns getDeclaringType(), the inherited test in matchesMember (declaring
        // type differs from reflected type) is false for instances of this class, unless a
        // subclass overrides one of the two methods.
        return getDeclaringType();
    }

    /// <summary>
    /// Splits the specified full name into a namespace and a simple name at the last dot.
    /// </summary>
    /// <param name="fullName">The full name of the class to split.</param>
    /// <param name="name">The member name without the namespace.</param>
    /// <param name="namespace">The namespace of the type.</param>
    private static void splitFullName(String fullName, String[] name, String[] namespace) {
        name[0] = null;
        namespace[0] = null;

        if (fullName != null) {
            // Position of the last dot: 'a.b.C' gives 3, so the namespace is 'a.b' and the name is
            // what follows the dot.
            int index = StringFormatter.lastIndexOf(fullName, ".", (short) 4);
            if (index != -1) {
                namespace[0] = StringFormatter.substring(fullName, 0, index);
                int length = fullName.length() - namespace[0].length() - 1;
                if (length != 0) {
                    // This substring takes a start and a length. For 'a.b.C' that is start 4 and
                    // length 5 - 3 - 1 = 1.
                    name[0] = StringFormatter.substring(fullName, (index + 1), length);
                } else {
                    // A trailing dot, as in 'a.b.', leaves an empty name rather than null.
                    name[0] = "";
                }
            } else {
                // Without a dot the namespace stays null, which matchesType accepts for any
                // namespace.
                name[0] = fullName;
            }
        }
    }

    @Override
    protected int getModifierFlags() {
        return this.modifierFlags;
    }

    /// <summary>
    /// Gets the class that declares this type.
    /// </summary>
    /// <value>The class that declares this type.</value>
    @Override
    public TypeInfo getDeclaringType() {
        return this.declaringType;
    }

    /// <summary>
    /// Gets the wrapper type for primitive types; otherwise this type.
    /// </summary>
    @Override
    public TypeInfo getCanonicalType() {
        return this.boxedType;
    }

    /// <summary>
    /// Returns the attributes defined for this type.
    /// </summary>
    /// <param name="inherit">True to search this type's inheritance chain to find the attributes; otherwise, false.</param>
    @Override
    public Object[] getAttributes(boolean inherit) {
        return AttributeHelper.getAttributes(this, CastHelper.typeOf(Object.class), inherit);
    }

    @Override
    public Object[] getAttributes(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // The canonical type is used, so a primitive attribute type resolves to its wrapper. A
        // canonical type that is not a RuntimeTypeInfo is rejected.
        RuntimeTypeInfo attribute = CastHelper.tryCast(attributeType.getCanonicalType(), RuntimeTypeInfo.class);
        if (attribute == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        return AttributeHelper.getAttributes(this, attribute, inherit);
    }

    /// <summary>
    /// Returns the annotations of the resolved class.
    /// </summary>
    @Override
    public Annotation[] getAnnotations() {
        return this.resolvedClass.getAnnotations();
    }

    /// <summary>
    /// True if the resolved class is the wrapper of a primitive type.
    /// </summary>
    @Override
    protected boolean hasAttributes() {
        // This is also true for a primitive, since resolvedClass is then its wrapper.
        return PrimitiveMapper.getPrimitiveClass(this.resolvedClass) != null;
    }

    /// <summary>
    /// Returns a value that indicates whether an instance of a specified attribute type is defined on this type.
    /// </summary>
    /// <param name="attributeType">The attribute type to search for.</param>
    /// <param name="inherit"><c>true</c> to search the inheritance chain; otherwise, <c>false</c>.</param>
    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        RuntimeTypeInfo attributeClass = CastHelper.tryCast(attributeType.getCanonicalType(), RuntimeTypeInfo.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AttributeHelper.isDefined(this, attributeClass, inherit);
    }

    /// <summary>
    /// Returns all members of every kind that match the binding flags.
    /// </summary>
    @Override
    public MemberInfo2[] getMembers(int bindingFlags) {
        // Every kind is gathered without a name or argument types, then concatenated in a fixed
        // order: accessors, candidates, property bases, attribute providers, fields, nested types.
        MethodAccessor[] accessors = findMethodAccessors(null, bindingFlags, 3, null, false);
        MethodCandidate[] candidates = findMethodCandidates(null, bindingFlags, 3, null, false);
        MethodBase[] propertyBases = findPropertyBases(null, bindingFlags, null, false);
        CustomAttributeProvider[] attributes = findAttributeProviders(null, bindingFlags, false);
        MemberInfo[] fieldInfos = findFieldInfos(null, bindingFlags, false);
        TypeInfo[] nestedTypes = findNestedTypes(null, bindingFlags, false);

        MemberInfo2[] ret = new MemberInfo2[accessors.length + candidates.length +
                propertyBases.length + attributes.length + fieldInfos.length + nestedTypes.length];

        int dstStart = 0;
        System.arraycopy(accessors, 0, ret, dstStart, accessors.length);
        dstStart += accessors.length;
        System.arraycopy(candidates, 0, ret, dstStart, candidates.length);
        dstStart += candidates.length;
        System.arraycopy(propertyBases, 0, ret, dstStart, propertyBases.length);
        dstStart += propertyBases.length;
        System.arraycopy(attributes, 0, ret, dstStart, attributes.length);
        dstStart += attributes.length;
        System.arraycopy(fieldInfos, 0, ret, dstStart, fieldInfos.length);
        dstStart += fieldInfos.length;
        System.arraycopy(nestedTypes, 0, ret, dstStart, nestedTypes.length);
        dstStart += nestedTypes.length;

        return ret;
    }

    /// <summary>
    /// Searches for the members of the given kinds with the specified name.
    /// </summary>
    /// <param name="name">The name of the member to search for; a trailing '*' is stripped.</param>
    /// <param name="memberTypes">Bit mask of the member kinds to search.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    @Override
    public MemberInfo2[] findMembers(String name, int memberTypes, int bindingFlags) {
        // Unlike getMembers, a name is required here. A trailing '*' makes each finder take every
        // member of its kind and then compare the stripped name; without it, the name is used for
        // the cache lookup.
        if (name == null) {
            throw new ArgumentNullException();
        }

        MethodAccessor[] accessors = new MethodAccessor[0];
        MethodCandidate[] candidates = new MethodCandidate[0];
        MethodBase[] propertyBases = new MethodBase[0];
        CustomAttributeProvider[] attributes = new CustomAttributeProvider[0];
        MemberInfo[] fieldInfos = new MemberInfo[0];
        TypeInfo[] nestedTypes = new TypeInfo[0];

        // Collect every requested kind once; the switch then picks the result
        if ((memberTypes & 8) != 0) {
            accessors = findMethodAccessors(name, bindingFlags, 3, null, true);
        }

        if ((memberTypes & 1) != 0) {
            candidates = findMethodCandidates(name, bindingFlags, 3, null, true);
        }

        if ((memberTypes & 16) != 0) {
            propertyBases = findPropertyBases(name, bindingFlags, null, true);
        }

        if ((memberTypes & 2) != 0) {
            attributes = findAttributeProviders(name, bindingFlags, true);
        }

        if ((memberTypes & 4) != 0) {
            fieldInfos = findFieldInfos(name, bindingFlags, true);
        }

        // 160 is 32|128. Both bits select nested types, and both switch cases below return the
        // same array.
        if ((memberTypes & 160) != 0) {
            nestedTypes = findNestedTypes(name, bindingFlags, true);
        }

        // A mask naming a single kind returns that kind's own typed array. A mask of 9 (8|1) joins
        // accessors and candidates into a Dispatcher array. Any other mask falls to the default
        // and concatenates in the same order as getMembers; a mask of 0 finds nothing and yields
        // an empty array.
        switch (memberTypes) {
            case 1:
                return candidates;
            case 2:
                return attributes;
            case 4:
                return fieldInfos;
            case 8:
                return accessors;
            case 9: {
                Dispatcher[] ret = new Dispatcher[accessors.length + candidates.length];
                System.arraycopy(accessors, 0, ret, 0, accessors.length);
                System.arraycopy(candidates, 0, ret, accessors.length, candidates.length);
                return ret;
            }
            case 16:
                return propertyBases;
            case 32:
                return nestedTypes;
            case 128:
                return nestedTypes;
            default: // A combination; return all found members in a new array
            {
                MemberInfo2[] ret = new MemberInfo2[accessors.length + candidates.length +
                        propertyBases.length + attributes.length + fieldInfos.length + nestedTypes.length];

                int dstStart = 0;
                if (accessors.length > 0) {
                    System.arraycopy(accessors, 0, ret, dstStart, accessors.length);
                }
                dstStart += accessors.length;
                if (candidates.length > 0) {
                    System.arraycopy(candidates, 0, ret, dstStart, candidates.length);
                }
                dstStart += candidates.length;
                if (propertyBases.length > 0) {
                    System.arraycopy(propertyBases, 0, ret, dstStart, propertyBases.length);
                }
                dstStart += propertyBases.length;
                if (attributes.length > 0) {
                    System.arraycopy(attributes, 0, ret, dstStart, attributes.length);
                }
                dstStart += attributes.length;
                if (fieldInfos.length > 0) {
                    System.arraycopy(fieldInfos, 0, ret, dstStart, fieldInfos.length);
                }
                dstStart += fieldInfos.length;
                if (nestedTypes.length > 0) {
                    System.arraycopy(nestedTypes, 0, ret, dstStart, nestedTypes.length);
                }
                dstStart += nestedTypes.length;

                return ret;
            }
        }
    }

    /// <summary>
    /// Computes the binding flags a member with the given properties is matched by.
    /// </summary>
    static int computeBindingFlags(boolean isPublic, boolean isInherited, boolean isStatic) {
        // The result is the set of bits a search must contain for the member to match: 16 for
        // public or 32 for non-public, then 4 for instance or 8 for static, plus 2 when inherited.
        // An inherited static member also needs 0x40. Examples: a declared public static member
        // gives 16|8 = 0x18, an inherited non-public instance member gives 32|2|4 = 0x26, and an
        // inherited public static member gives 16|2|0x48 = 0x5A.
        int flags = isPublic ? 16 : 32;
        if (isInherited) {
            int inheritedFlags = flags | 2;
            if (isStatic) {
                return inheritedFlags | 0x48;
            }
            return inheritedFlags | 4;
        }
        if (isStatic) {
            return flags | 8;
        }
        return flags | 4;
    }

    @Override
    public MethodCandidate[] getMethodCandidates(int bindingFlags) {
        return findMethodCandidates(null, bindingFlags, 3, null, false);
    }

    /// <summary>
    /// Selects the candidate that matches the parameter types.
    /// </summary>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="binder">null to use the default binder.</param>
    /// <param name="callType">The desired call type.</param>
    /// <param name="types">Parameter types.</param>
    /// <param name="modifiers">Parameter modifiers.</param>
    /// <returns>The matching candidate, or <c>null</c> if there are no candidates.</returns>
    @Override
    protected MethodCandidate selectMethod(int bindingFlags, Binder binder, int callType,
                                           TypeInfo[] types, ParameterModifier[] modifiers) {
        // The candidates are already filtered by the length of types before any binder sees them.
        MethodCandidate[] candidates = findMethodCandidates(null, bindingFlags, 3, types, false);

        // When 'binder' is null, the default binder is used.
        binder = binder == null ? TypeInfo.getDefaultBinder() : binder;

        if (candidates.length == 0) {
            return null;
        }

        // A single candidate without parameters is returned directly
        if (types.length == 0 && candidates.length == 1) {
            ParameterInfo[] parameters = candidates[0].getParameters();
            if (parameters == null || parameters.length == 0) {
                return candidates[0];
            }
        }

        // Exact binding
        if ((bindingFlags & 0x10000) != 0) {
            return CastHelper.tryCast(MethodResolver.resolve(candidates, types, modifiers), MethodCandidate.class);
        } else {
            return CastHelper.tryCast(binder.selectMethod(bindingFlags, candidates, types, modifiers), MethodCandidate.class);
        }
    }

    /// <summary>
    /// Not supported by this implementation.
    /// </summary>
    /// <exception cref="NotImplementedException">Always thrown.</exception>
    @Override
    public Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args,
                               ParameterModifier[] modifiers, Locale2 culture, String[] namedParameters) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Selects the accessor with the specified name that best matches the supplied parameters.
    /// </summary>
    /// <param name="name">The name to search for. Can be <c>null</c>.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="binder">null to use the default binder.</param>
    /// <param name="callType">The desired call type.</param>
    /// <param name="types">Parameter types.</param>
    /// <param name="modifiers">Parameter modifiers.</param>
    /// <returns>The best match, or <c>null</c> when no match is found.</returns>
    /// <exception cref="UnsupportedMemberException">The match is ambiguous.</exception>
    @Override
    protected MethodAccessor selectConstructor(String name, int bindingFlags, Binder binder, int callType, TypeInfo[] types, ParameterModifier[] modifiers) {
        MethodAccessor[] accessors = findMethodAccessors(name, bindingFlags, callType, types, false);

        if (accessors.length == 0) {
            return null;
        }

        // No types supplied:
        if (types == null || types.length == 0) {
            if (accessors.length == 1) {
                return accessors[0];
            }
            // A null types array and an empty one are treated differently. With null, several
            // accessors are accepted only if all are the same method, and they are then merged
            // into one. With an empty array, they go on to the binder.
            if (types == null) {
                // All candidates must be the same method
                for (int i = 1; i < accessors.length; i++) {
                    if (!MethodResolver.isSameMethod(accessors[i], accessors[0])) {
                        throw new UnsupportedMemberException("Ambiguous match found.");
                    }
                }

                return CastHelper.tryCast(MethodResolver.mergeMethods(accessors, accessors.length), MethodAccessor.class);
            }
        }

        binder = binder == null ? TypeInfo.getDefaultBinder() : binder;

        return CastHelper.tryCast(binder.selectConstructor(bindingFlags, accessors, types, modifiers), MethodAccessor.class);
    }

    @Override
    public MethodAccessor[] getConstructors(int bindingFlags) {
        return findMethodAccessors(null, bindingFlags, 3, null, false);
    }

    /// <summary>
    /// Searches for the field with the specified name, using the specified binding constraints.
    /// </summary>
    /// <param name="name">The name of the field to search for.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <exception cref="UnsupportedMemberException">Ambiguous match found.</exception>
    @Override
    public MemberInfo findProperty(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] parsedMemberName = {name};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean ignoreCase = ignoreCaseOut[0];
        int searchTarget = searchTargetOut[0];

        ObjectList fieldInfos = getMemberCache().findField(searchTarget, name);
        MemberInfo fieldInfo = null;

        // Same bit-2 toggle as in findFieldInfos, so inherited fields are seen unless the caller
        // set bit 2.
        bindingFlags = bindingFlags ^ 2;

        boolean fieldsAreNumeric = false;
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo currentField = (FieldInfo) fieldInfos.get(i);

            // If the field doesn't match the flags, ignore it.
            if ((bindingFlags & currentField.getBindingFlags()) != currentField.getBindingFlags()) {
                continue;
            }

            // Two matches declared by the same type cannot be told apart.
            if (fieldInfo != null) {
                if (currentField.getDeclaringType() == fieldInfo.getDeclaringType()) {
                    throw new UnsupportedMemberException("Ambiguous match found.");
                }

                // Two matches that are both declared by primitive types are remembered here. If
                // the final pick is still declared by a primitive type, the lookup is ambiguous.
                if (fieldInfo.getDeclaringType().isPrimitive() && currentField.getDeclaringType().isPrimitive()) {
                    fieldsAreNumeric = true;
                }
            }

            // The match from the more derived declaring type wins. A pick declared by a primitive
            // type is always replaced by the next matching field.
            if (fieldInfo == null ||
                    currentField.getDeclaringType().isSubclassOf(fieldInfo.getDeclaringType()) ||
                    fieldInfo.getDeclaringType().isPrimitive()) {
                fieldInfo = currentField;
            }
        }

        // fieldsAreNumeric is only set after fieldInfo is non-null, and fieldInfo is never reset,
        // so this dereference cannot see null.
        if (fieldsAreNumeric && fieldInfo.getDeclaringType().isPrimitive()) {
            throw new UnsupportedMemberException("Ambiguous match found.");
        }

        // Returns null when no field passes the flag filter.
        return fieldInfo;
    }

    @Override
    public MemberInfo[] getProperties(int bindingFlags) {
        return findFieldInfos(null, bindingFlags, false);
    }

    /// <summary>
    /// Searches for the property with the specified name, return type and parameter types.
    /// </summary>
    /// <param name="name">The name of the property to search for.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="binder">null to use the default binder.</param>
    /// <param name="returnType">Return type.</param>
    /// <param name="types">Parameter types.</param>
    /// <param name="modifiers">Parameter modifiers.</param>
    /// <exception cref="UnsupportedMemberException">Ambiguous match found.</exception>
    @Override
    protected MethodBase findMethodBase(String name, int bindingFlags, Binder binder, TypeInfo returnType, TypeInfo[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        MethodBase[] methodBases = findPropertyBases(name, bindingFlags, types, false);
        binder = binder == null ? TypeInfo.getDefaultBinder() : binder;
        if (methodBases.length == 0) {
            return null;
        }

        // Without argument types, a single match is returned unless a returnType is given that is
        // not that same type instance, in which case the result is null. Several matches need a
        // returnType to go on to resolution; without one they are ambiguous.
        if (types == null || types.length == 0) {
            if (methodBases.length == 1) {
                if (returnType != null && returnType != methodBases[0].getReturnType()) {
                    return null;
                }
                return methodBases[0];
            } else if (returnType == null) {
                // More than one matching property is found; this is ambiguous.
                throw new UnsupportedMemberException("Ambiguous match found.");
            }
        }

        // Exact binding
        if ((bindingFlags & 0x10000) != 0) {
            return MethodResolver.resolveMethod(methodBases, returnType, types, modifiers);
        } else {
            return binder.selectMethodBase(bindingFlags, methodBases, returnType, types, modifiers);
        }
    }

    @Override
    public MethodBase[] getEvents(int bindingFlags) {
        return findPropertyBases(null, bindingFlags, null, false);
    }

    /// <summary>
    /// Prepares a member name for a cache lookup and picks the search target.
    /// With ignore case the name is lower-cased; with wildcards a trailing '*' is stripped.
    /// </summary>
    private static void parseMemberName(int bindingFlags, String[] name, boolean doWildcard, boolean[] wildcard, boolean[] ignoreCase, int[] searchTarget) {
        // Both out flags are reset first, so a value the caller put in ignoreCase is discarded and
        // only bit 0x01 counts. Ignore case lower-cases the name with the invariant locale before
        // the wildcard check and selects target 2; a case-sensitive name selects target 1. A
        // trailing '*' overrides either with target 0, so the cache returns every member and the
        // caller must compare names itself when the returned wildcard flag is set. Example: 'Get*'
        // with ignore case becomes 'get', with wildcard true and target 0. A null name also
        // selects target 0, with both flags false.
        wildcard[0] = false;
        ignoreCase[0] = false;

        if (name[0] != null) {
            if ((bindingFlags & 0x01) != 0) {
                name[0] = StringFormatter.toLower(name[0], Locale2.getInvariant());
                ignoreCase[0] = true;
                searchTarget[0] = 2;
            } else {
                searchTarget[0] = 1;
            }

            // Check for a trailing wildcard
            if (doWildcard && StringFormatter.endsWith(name[0], "*", (short) 4)) {
                name[0] = StringFormatter.substring(name[0], 0, name[0].length() - 1);
                wildcard[0] = true;
                searchTarget[0] = 0;
            }
        } else {
            // Search all when the name is null
            searchTarget[0] = 0;
        }
    }

    /// <summary>
    /// Prepares a member name for a cache lookup without wildcard handling.
    /// </summary>
    /// <param name="name">The member to find.</param>
    /// <param name="ignoreCase">Receives whether the case is ignored.</param>
    /// <param name="searchTarget">Receives the search target.</param>
    private static void parseMemberName(int bindingFlags, String[] name, boolean[] ignoreCase, int[] searchTarget) {
        parseMemberName(bindingFlags, name, /*doWildcards=*/false, new boolean[]{false}, ignoreCase, searchTarget);
    }

    /// <summary>
    /// Gets a value indicating whether the type matches (for searching nested types).
    /// </summary>
    /// <param name="type">The type to match.</param>
    /// <param name="bindingFlags">The binding flags specified by the caller.</param>
    /// <param name="name">The name pattern.</param>
    /// <param name="wildcard">if set to <c>true</c>, the name is checked.</param>
    /// <param name="namespace">The namespace, or <c>null</c> to accept any.</param>
    private static boolean matchesType(TypeInfo type, int bindingFlags, String name, boolean wildcard, String namespace) {
        if (!matchesMember(type, bindingFlags, type.isPublicAccess() || type.isNonPublicAccess(), type.isStaticAccess(), false, name, wildcard)) {
            return false;
        }

        if (namespace != null && !type.getNamespace().equals(namespace)) {
            return false;
        }

        return true;
    }

    /// <summary>
    /// Matches the member against the binding flags and the name.
    /// </summary>
    /// <param name="member">The member info to match.</param>
    /// <param name="bindingFlags">The binding flags specified by the caller.</param>
    /// <param name="visibility">True if the member is public.</param>
    /// <param name="staticAccess">Enables the extra check for inherited non-public members.</param>
    /// <param name="isStatic">True if the member is static.</param>
    /// <param name="searchName">The search name.</param>
    /// <param name="wildcard">True if the name is checked.</param>
    private static boolean matchesMember(MemberInfo2 member, int bindingFlags, boolean visibility, boolean staticAccess, boolean isStatic, String searchName, boolean wildcard) {
        // Verify the public and non-public flags.
        if (visibility) {
            if ((bindingFlags & 0x10) == 0) {
                return false;
            }
        } else if ((bindingFlags & 0x20) == 0) {
            return false;
        }

        // The member is inherited when its declaring type differs from the reflected type.
        boolean isInherited = member.getDeclaringType() != member.getReflectedType();
        if ((bindingFlags & 0x0002) != 0 && isInherited) {
            return false;
        }

        // Nested types skip the static and instance checks.
        if (member.getMemberType() != 0x20 && member.getMemberType() != 0x80) {
            if (isStatic) {
                // An inherited static member needs 0x40 in addition to the static bit 8.
                if ((bindingFlags & 0x40) == 0 && isInherited) {
                    return false;
                }
                if ((bindingFlags & 8) == 0) {
                    return false;
                }
            } else if ((bindingFlags & 4) == 0) {
                return false;
            }
        }

        // Check the name, if needed
        if (wildcard && !matchesName(member, searchName, (bindingFlags & 0x01) != 0)) {
            return false;
        }

        // Inherited non-public instance members only match as methods with one of the two flags set
        if ((bindingFlags & 0x0002) == 0 && isInherited && staticAccess && (bindingFlags & 0x20) != 0
                && !isStatic && (bindingFlags & 4) != 0) {
            MethodAccessor accessor = CastHelper.tryCast(member, MethodAccessor.class);
            if (accessor == null) {
                return false;
            }
            if (!accessor.isPublic() && !accessor.isNonPublic()) {
                return false;
            }
        }

        // There is a match.
        return true;
    }

    /// <summary>
    /// Gets a value indicating whether the member matches by call type and parameters.
    /// </summary>
    /// <param name="member">The member to check.</param>
    /// <param name="bindingFlags">The binding flags specified by the caller.</param>
    /// <param name="callType">The call type.</param>
    /// <param name="types">The parameter types, or <c>null</c> to accept any.</param>
    private static boolean matchesParameters(Dispatcher member, int bindingFlags, int callType, TypeInfo[] types) {
        if ((callType & 0x0003) == 0) {
            if ((callType & 0x0002) != 0 && (member.getFlags() & 2) == 0) {
                return false;
            }
            if ((callType & 0x0001) != 0 && (member.getFlags() & 1) == 0) {
                return false;
            }
        }

        // null types accept any parameter list.
        if (types != null) {
            ParameterInfo[] parameters = member.getParameters();
            // The counts differ, so one of the 0x3300 bits must be set. More arguments than
            // parameters need member flag 2. Fewer need bit 0x40000 and an optional parameter at
            // the first missing position. Example: 2 types against 3 parameters pass when 0x40000
            // is set and parameters[2] is optional.
            if (types.length != parameters.length) {
                if ((bindingFlags & 0x3300) == 0) {
                    return false;
                }

                boolean mismatch = false;
                if (types.length > parameters.length) {
                    // More arguments than parameters
                    if ((member.getFlags() & 2) == 0) {
                        mismatch = true;
                    }
                } else if ((bindingFlags & 0x40000) == 0) {
                    mismatch = true;
                } else if (!parameters[types.length].isOptional()) {
                    // The first missing parameter is required
                    mismatch = true;
                }

                if (mismatch) {
                    if (parameters.length != 0) {
                        if (types.length < parameters.length - 1) {
                            return false;
                        }
                        if (!parameters[parameters.length - 1].getParameterType().isArray()) {
                            return false;
                        }
                    }
                    return false;
                }
            } else if ((bindingFlags & 0x10000) != 0 && (bindingFlags & 0x100) == 0) {
                // Verify that the types match. Null types in the argument set are wildcards.
                for (int i = 0; i < parameters.length; i++) {
                    // Parameter types are compared by identity, not by assignability.
                    if (types[i] != null && parameters[i].getParameterType() != types[i]) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /// <summary>
    /// Gets a value indicating whether the member matches using the specified name.
    /// </summary>
    /// <param name="member">The member info to match.</param>
    /// <param name="searchName">The name to match.</param>
    /// <param name="ignoreCase">The ignore case flag.</param>
    private static boolean matchesName(MemberInfo2 member, String searchName, boolean ignoreCase) {
        // Only the member name is lower-cased. searchName must already be lower-case, which
        // parseMemberName ensures when ignore case is set.
        if (ignoreCase) {
            if (!StringFormatter.toLower(member.getName(), Locale2.getInvariant()).startsWith(searchName)) {
                return false;
            }
        } else if (!member.getName().startsWith(searchName)) {
            return false;
        }

        return true;
    }

    /// <summary>
    /// Gets the MemberCache for the current type, creating it on first use.
    /// </summary>
    private MemberCache getMemberCache() {
        // Built on the first lookup and reused afterwards. It is built from resolvedClass, so
        // primitives search their wrapper's members.
        if (this.memberCache == null) {
            this.memberCache = new MemberCache(this.resolvedClass);
        }
        return this.memberCache;
    }

    /// <summary>
    /// Searches for the fields that match the name and binding flags.
    /// </summary>
    /// <param name="name">The name of the field to find.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="allowWildcard">True to handle a trailing '*' and check the name.</param>
    private MemberInfo[] findFieldInfos(String name, int bindingFlags, boolean allowWildcard) {
        String[] parsedMemberName = {name};
        boolean[] wildcardOut = {false};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, allowWildcard, wildcardOut, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean wildcard = wildcardOut[0];
        boolean ignoreCase = ignoreCaseOut[0];
        int searchTarget = searchTargetOut[0];

        ObjectList result = new ObjectList();
        ObjectList fieldInfos = getMemberCache().findField(searchTarget, name);

        // Toggles bit 2 so that the subset test below handles inherited members. With flags built
        // by computeBindingFlags, only inherited members carry bit 2, and they pass only when
        // the caller left bit 2 clear. For example, a caller passing 0x14 searches with 0x16, so
        // an inherited public instance field with flags 0x16 matches. A caller passing 0x16
        // searches with 0x14, so 0x14 & 0x16 = 0x14 and that field is skipped.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo fieldInfo = (FieldInfo) fieldInfos.get(i);

            // If the field doesn't match the flags, ignore it.
            if ((bindingFlags & fieldInfo.getBindingFlags()) != fieldInfo.getBindingFlags()) {
                continue;
            }

            if (!wildcard || matchesName(fieldInfo, name, ignoreCase)) {
                result.add(fieldInfo);
            }
        }

        return (MemberInfo[]) result.toArray(new MemberInfo[0]);
    }

    /// <summary>
    /// Searches for the properties that match the name, binding flags and number of index parameters.
    /// </summary>
    /// <param name="name">The name of the property to find.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="types">Index parameter types, or <c>null</c> to accept any.</param>
    /// <param name="namedParameters">True to handle a trailing '*' and check the name.</param>
    private MethodBase[] findPropertyBases(String name, int bindingFlags, TypeInfo[] types, boolean namedParameters) {
        // Establish the search target
        String[] parsedMemberName = {name};
        boolean[] wildcardOut = {false};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, namedParameters, wildcardOut, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean wildcard = wildcardOut[0];
        boolean ignoreCase = ignoreCaseOut[0];
        int searchTarget = searchTargetOut[0];


        ObjectList result = new ObjectList();
        ObjectList properties = getMemberCache().findProperty(searchTarget, name);

        // Same bit-2 toggle as in findFieldInfos.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < properties.size(); i++) {
            PropertyInfo property = (PropertyInfo) properties.get(i);

            // If the property doesn't match the flags, ignore it.
            if ((bindingFlags & property.getBindingFlags()) != property.getBindingFlags()) {
                continue;
            }

            // Check the name
            if (!wildcard || matchesName(property, name, ignoreCase)) {
                // Only the count of index parameters is compared. For example, two types accept
                // any property with two index parameters, whatever their types.
                if (types == null || property.getIndexParameterTypes().length == types.length) {
                    result.add(property);
                }
            }
        }

        return (MethodBase[]) result.toArray(new MethodBase[0]);
    }

    /// <summary>
    /// Searches for the providers that match the name and binding flags.
    /// </summary>
    /// <param name="name">The name to find.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="allowWildcard">True to handle a trailing '*' and check the name.</param>
    private CustomAttributeProvider[] findAttributeProviders(String name, int bindingFlags, boolean allowWildcard) {
        String[] parsedMemberName = {name};
        boolean[] wildcardOut = {false};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, allowWildcard, wildcardOut, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean wildcard = wildcardOut[0];
        int searchTarget = searchTargetOut[0];

        ObjectList result = new ObjectList();
        ObjectList dynamicTypes = getMemberCache().findType(searchTarget, name);

        // Same bit-2 toggle as in findFieldInfos, tested here against the declared flags of each
        // type.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < dynamicTypes.size(); i++) {
            DynamicType dynamicType = (DynamicType) dynamicTypes.get(i);

            // If it doesn't match the flags, ignore it.
            if ((bindingFlags & dynamicType.getDeclaredFlags()) != dynamicType.getDeclaredFlags()) {
                continue;
            }

            if (!wildcard || matchesName(dynamicType, name, ignoreCaseOut[0])) {
                result.add(dynamicType);
            }
        }

        return (CustomAttributeProvider[]) result.toArray(new CustomAttributeProvider[0]);
    }

    /// <summary>
    /// Searches for the provider with the specified name, using the specified binding constraints.
    /// </summary>
    /// <param name="name">The name to find.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <exception cref="UnsupportedMemberException">Ambiguous match found.</exception>
    @Override
    public CustomAttributeProvider findAttributeProvider(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] parsedMemberName = {name};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        int searchTarget = searchTargetOut[0];

        ObjectList dynamicTypes = getMemberCache().findType(searchTarget, name);
        DynamicType found = null;

        // Same bit-2 toggle as in findFieldInfos.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < dynamicTypes.size(); i++) {
            DynamicType dynamicType = (DynamicType) dynamicTypes.get(i);

            // If it doesn't match the flags, ignore it.
            if ((bindingFlags & dynamicType.getDeclaredFlags()) != dynamicType.getDeclaredFlags()) {
                continue;
            }

            // A second match throws even when it comes from a different declaring type, unlike
            // findProperty.
            if (found == null) {
                found = dynamicType;
            } else {
                throw new UnsupportedMemberException("Ambiguous match found.");
            }
        }

        return found;
    }

    @Override
    public CustomAttributeProvider[] getFields(int bindingFlags) {
        return findAttributeProviders(null, bindingFlags, false);
    }

    /// <summary>
    /// Searches the interfaces for the type with the specified name.
    /// </summary>
    /// <param name="name">The name of the type, optionally with its namespace.</param>
    /// <param name="ignoreCase">ignore case.</param>
    /// <returns>The matching type, if found; otherwise null.</returns>
    /// <exception cref="UnsupportedMemberException">Ambiguous match found.</exception>
    @Override
    public TypeInfo getNestedType(String name, boolean ignoreCase) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        // 0x30 is public|non-public. Bit 8 is not part of it, so the mask stays 0x30, or 0x31 with
        // ignore case.
        int bindingFlags = 0x30 & ~8;

        if (ignoreCase) {
            bindingFlags |= 0x01;
        }

        String[] realName = {""};
        String[] nameSpace = {""};
        splitFullName(name, realName, nameSpace);
        String namePart = realName[0];
        String namespacePart = nameSpace[0];

        int[] searchTargetArr = {0};
        boolean[] isCaseInsensitive = {ignoreCase};
        // Only the simple part of the name is prepared here. parseMemberName resets the case flag
        // from bit 0x01, which agrees with ignoreCase because of the step above.
        parseMemberName(bindingFlags, realName, isCaseInsensitive, searchTargetArr);

        String searchName = realName[0];
        boolean ignoreCaseActual = isCaseInsensitive[0];
        int searchTarget = searchTargetArr[0];
        RuntimeTypeInfo found = null;

        ObjectList interfaces = getMemberCache().findInterface(searchTarget, searchName);
        for (int i = 0; i < interfaces.size(); i++) {
            RuntimeTypeInfo interfaze = (RuntimeTypeInfo) interfaces.get(i);
            // With wildcard false the name is not compared again and is left to the cache lookup.
            // When the full name had a namespace part, it must match the interface's namespace
            // exactly.
            if (matchesType(interfaze, bindingFlags, searchName, false, namespacePart)) {
                if (found == null) {
                    found = interfaze;
                } else {
                    throw new UnsupportedMemberException("Ambiguous match found.");
                }
            }
        }

        return found;
    }

    /// <summary>
    /// Returns all interface types from the member cache.
    /// </summary>
    @Override
    public TypeInfo[] getNestedTypes() {
        // Target 0 with a null name returns every interface in the cache. No binding flags are
        // applied.
        ObjectList interfaces = getMemberCache().findInterface(0, null);
        TypeInfo[] ret = new TypeInfo[interfaces.size()];
        for (int i = 0; i < interfaces.size(); i++) {
            ret[i] = (TypeInfo) interfaces.get(i);
        }

        return ret;
    }

    @Override
    public TypeInfo[] getNestedTypes(int bindingFlags) {
        return findNestedTypes(null, bindingFlags, false);
    }

    /// <summary>
    /// Searches for the nested type whose name matches the specified one using the specified binding constraints.
    /// </summary>
    /// <param name="name">The name to search for, optionally with its namespace.</param>
    /// <param name="bindingFlags">A bitmask that defines the search constraints.</param>
    /// <returns>The matching nested type, if found; otherwise null.</returns>
    /// <exception cref="UnsupportedMemberException">Ambiguous match found.</exception>
    @Override
    public TypeInfo getNestedType(String name, int bindingFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] fullNameArr = {""};
        String[] namespaceArr = {""};
        boolean[] ignoreCaseArr = {false};
        int[] searchTargetArr = {0};

        int bindingFlagsActual = bindingFlags;
        bindingFlagsActual &= ~8;

        splitFullName(name, fullNameArr, namespaceArr);
        String namespace = namespaceArr[0];

        parseMemberName(bindingFlagsActual, fullNameArr, ignoreCaseArr, searchTargetArr);
        int searchTarget = searchTargetArr[0];
        name = fullNameArr[0];
        boolean ignoreCase = ignoreCaseArr[0];

        RuntimeTypeInfo found = null;

        ObjectList nestedTypes = getMemberCache().findNestedType(searchTarget, name);
        for (int i = 0; i < nestedTypes.size(); i++) {
            RuntimeTypeInfo nestedType = (RuntimeTypeInfo) nestedTypes.get(i);
            // As in getNestedType(String, boolean), only the flags and the namespace part are
            // checked here, not the name.
            if (matchesType(nestedType, bindingFlagsActual, name, false, namespace)) {
                if (found == null) {
                    found = nestedType;
                } else {
                    throw new UnsupportedMemberException("Ambiguous match found.");
                }
            }
        }

        return found;
    }

    /// <summary>
    /// Searches for the nested types that match the specified binding constraints.
    /// </summary>
    /// <param name="name">The name of the nested types to search for, optionally with its namespace.</param>
    /// <param name="bindingFlags">A bitmask that defines the search constraints.</param>
    /// <param name="allowWildcard">True to handle a trailing '*' and check the name.</param>
    private TypeInfo[] findNestedTypes(String name, int bindingFlags, boolean allowWildcard) {
        String[] fullNameArr = {""};
        String[] namespaceArr = {""};
        boolean[] wildcardArr = {false};
        boolean[] ignoreCaseArr = {false};
        int[] searchTargetArr = {0};

        int bindingFlagsActual = bindingFlags;
        bindingFlagsActual &= ~8;

        // A null name leaves both parts null, which searches every nested type in any namespace.
        splitFullName(name, fullNameArr, namespaceArr);
        String namespace = namespaceArr[0];

        parseMemberName(bindingFlagsActual, fullNameArr, allowWildcard, wildcardArr, ignoreCaseArr, searchTargetArr);
        int searchTarget = searchTargetArr[0];
        name = fullNameArr[0];
        boolean wildcard = wildcardArr[0];
        boolean ignoreCase = ignoreCaseArr[0];

        ObjectList result = new ObjectList();
        ObjectList nestedTypes = getMemberCache().findNestedType(searchTarget, name);
        for (int i = 0; i < nestedTypes.size(); i++) {
            RuntimeTypeInfo nestedType = (RuntimeTypeInfo) nestedTypes.get(i);
            if (matchesType(nestedType, bindingFlagsActual, name, wildcard, namespace)) {
                result.add(nestedType);
            }
        }

        return (TypeInfo[]) result.toArray(new TypeInfo[0]);
    }

    /// <summary>
    /// Determines whether an instance of the specified type can be assigned to an instance of the current type.
    /// Boxed types also accept the type whose underlying class is the resolved class.
    /// </summary>
    /// <param name="type">The type to compare with the current type.</param>
    @Override
    public boolean isAssignableFrom(TypeInfo type) {
        if (this.isBoxed()) {
            // resolvedClass is the wrapper for a primitive, so the extra case compares the other
            // type's class against the wrapper class.
            return this.resolvedClass.equals(type.getUnderlyingClass()) || super.isAssignableFrom(type);
        } else {
            return super.isAssignableFrom(type);
        }
    }

    /// <summary>
    /// Searches for the members that match the name, binding flags, call type and parameter types.
    /// </summary>
    /// <param name="name">The name to search for.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="callingConvention">Call type.</param>
    /// <param name="types">Parameter types, or <c>null</c> to accept any.</param>
    /// <param name="namedParameters">True to handle a trailing '*' and check the name.</param>
    private MethodAccessor[] findMethodAccessors(String name, int bindingFlags, int callingConvention, TypeInfo[] types, boolean namedParameters) {
        // Establish the search target
        String[] parsedMemberName = {name};
        boolean[] wildcardOut = {false};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, namedParameters, wildcardOut, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean wildcard = wildcardOut[0];
        boolean ignoreCase = ignoreCaseOut[0];
        int searchTarget = searchTargetOut[0];
        ObjectList result = new ObjectList();
        ObjectList methods = getMemberCache().findMethod(searchTarget, name);
        // Same bit-2 toggle as in findFieldInfos. matchesParameters below receives the toggled
        // value, but none of the bits it tests is bit 2.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < methods.size(); ++i) {
            MethodInfo currMethod = (MethodInfo) methods.get(i);

            // Ensure that the access flags match the search
            if ((bindingFlags & currMethod.getBindingFlags()) != currMethod.getBindingFlags()) {
                continue;
            }

            // Verify that the parameters match
            if (!matchesParameters(currMethod, bindingFlags, callingConvention, types)) {
                continue;
            }

            // Verify that the name matches
            if (wildcard && !matchesName(currMethod, name, ignoreCase)) {
                continue;
            }

            result.add(currMethod);
        }

        return (MethodAccessor[]) result.toArray(new MethodAccessor[0]);
    }

    /// <summary>
    /// Searches for the candidates that match the name, binding flags, call type and parameter types.
    /// </summary>
    /// <param name="name">The name to search for.</param>
    /// <param name="bindingFlags">Flags that control the search.</param>
    /// <param name="callingConvention">Call type.</param>
    /// <param name="types">Parameter types, or <c>null</c> to accept any.</param>
    /// <param name="namedParameters">True to handle a trailing '*' and check the name.</param>
    private MethodCandidate[] findMethodCandidates(String name, int bindingFlags, int callingConvention, TypeInfo[] types, boolean namedParameters) {
        // Establish the search target
        String[] parsedMemberName = {name};
        boolean[] wildcardOut = {false};
        boolean[] ignoreCaseOut = {false};
        int[] searchTargetOut = {0};
        parseMemberName(bindingFlags, parsedMemberName, namedParameters, wildcardOut, ignoreCaseOut, searchTargetOut);
        name = parsedMemberName[0];
        boolean wildcard = wildcardOut[0];
        boolean ignoreCase = ignoreCaseOut[0];
        int searchTarget = searchTargetOut[0];

        ObjectList result = new ObjectList();
        // Candidates come from the cache's constructor index and pass the same flag, parameter and
        // name filters as in findMethodAccessors.
        ObjectList constructors = getMemberCache().findConstructor(searchTarget, name);
        // Same bit-2 toggle as in findFieldInfos.
        bindingFlags = bindingFlags ^ 2;

        for (int i = 0; i < constructors.size(); ++i) {
            ConstructorInfo ci = (ConstructorInfo) constructors.get(i);

            // Ensure that the access flags match the search
            if ((bindingFlags & ci.getBindingFlags()) != ci.getBindingFlags()) {
                continue;
            }

            // Verify that the parameters match
            if (!matchesParameters(ci, bindingFlags, callingConvention, types)) {
                continue;
            }

            // Verify that the name matches
            if (wildcard && !matchesName(ci, name, ignoreCase)) {
                continue;
            }

            result.add(ci);
        }

        return (MethodCandidate[]) result.toArray(new MethodCandidate[0]);
    }
}
