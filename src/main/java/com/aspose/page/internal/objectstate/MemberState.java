package com.aspose.page.internal.objectstate;

import com.aspose.page.internal.reflection.MemberInfo;

/**
 * The captured state of an object member.
 */
final class MemberState {
    
    /**
     * The member.
     */
    private final MemberInfo member;
    
    /**
     * The value.
     */
    private final Object value;
    
    /**
     * The nested.
     */
    private final boolean nested;
    
    /**
     * Initializes a new instance of the {@link MemberState} class.
     *
     * @param member The member.
     * @param value The value.
     * @param nested if set to {@code true} [nested].
     */
    public MemberState(MemberInfo member
            , Object value
            , boolean nested) {
        // Values are stored exactly as capture passes them. When nested is true, value is an
        // ObjectState, or null if the member was null at capture time.
        this.member = member;
        this.value = value;
        this.nested = nested;
    }

    /**
     * Gets the member.
     *
     * @return Member.
     */
    public MemberInfo getMember() {
        return member;
    }

    /**
     * Gets the member's value.
     *
     * @return Value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Indicates whether the member's value is a recursively captured object state.
     *
     * @return Is member state nested.
     */
    public boolean isNested() {
        return nested;
    }
}
