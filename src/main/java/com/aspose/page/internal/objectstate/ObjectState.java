package com.aspose.page.internal.objectstate;

import com.aspose.page.internal.runtime.TypeInfo;

/**
 * The object state private class.
 * 
 *  The class implements object state functionality
 */
final class ObjectState {
    
    /**
     * The type.
     */
    private final TypeInfo type;
    
    /**
     * The members.
     */
    private final MemberState[] members;

    /**
     * Initializes a new instance of the ObjectState class.
     *
     * @param type The type.
     * @param members The members.
     */
    public ObjectState(TypeInfo type, MemberState[] members) {
        // The array is kept as passed and returned by getMembers, so changing its entries changes
        // what restore applies.
        this.type = type;
        this.members = members;
    }

    /**
     * Gets the type.
     *
     * @return Type.
     */
    public TypeInfo getType() {
        return type;
    }

    /**
     * Gets the members.
     *
     * @return Members.
     */
    public MemberState[] getMembers() {
        return members;
    }

    /**
     * Captures the current object's state.
     *
     * @param targetObject The target object.
     * @return Object's state.
     */
    public static ObjectState capture(Object targetObject) {
        // Returns null when targetObject is null.
        return ObjectStateUtil.capture(targetObject);
    }

    /**
     * Restores the state into an object.
     *
     * @param targetObject The target object.
     */
    public void restore(Object targetObject) {
        // Throws if targetObject is null or its runtime type is not exactly the captured type.
        ObjectStateUtil.restore(targetObject, this);
    }
}
