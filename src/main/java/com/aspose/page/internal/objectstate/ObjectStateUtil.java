package com.aspose.page.internal.objectstate;

import com.aspose.page.internal.annotation.MarkerAnnotation;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.reflection.MemberInfo;
import com.aspose.page.internal.reflection.MethodBase;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The object state helper class.
 */
class ObjectStateUtil {

    /**
     * Captures the object state.
     *
     * @param targetObject The target object.
     * @return Object state.
     */
    public static ObjectState capture(Object targetObject) {
        // A null target gives a null state. restore accepts a null target with a null state as a
        // no-op, so this pair round-trips.
        if (targetObject == null)
            return null;

        List<MemberState> members = new ArrayList<MemberState>();
        // Walks from the runtime type up through each base type until getBaseType returns null, so
        // inherited members are captured too.
        for (TypeInfo type = ObjectUtils.getType(targetObject); type != null; type = type.getBaseType()) {
            MemberInfo[] uniqueMembers = type.getProperties(54);

            for (MemberInfo member : uniqueMembers) {
                // A member marked with MarkerAnnotation is captured as its own nested state rather
                // than as a plain value.
                boolean markedMember = member.getCustomAttributes(CastHelper.typeOf(MarkerAnnotation.class), true).length > 0;
                // For a backing field, the marker is looked up on the member it backs, and that
                // result replaces the field's own check.
                if (StringFormatter.endsWith(member.getName(), "BackingField"))
                    markedMember = resolveBackingField(member, type).getCustomAttributes(CastHelper.typeOf(MarkerAnnotation.class), true).length > 0;
                // Read-only members are kept only when marked, since restore descends into the
                // member's current value instead of setting it.
                if (!member.isReadOnly() || markedMember) {
                    Object value = null;
                    if (markedMember)
                        value = capture(member.getValue(targetObject));
                    else
                        value = member.getValue(targetObject);
                    members.add(new MemberState(member, value, markedMember));
                }
            }
        }

        return new ObjectState(ObjectUtils.getType(targetObject), members.toArray(new MemberState[0]));

    }

    /**
     * Restores the object state.
     *
     * @param targetObject The target object.
     * @param objectState State of the object.
     * @throws ArgumentNullException Thrown when {@code targetObject} or {@code objectState} is null.
     */
    public static void restore(Object targetObject, ObjectState objectState) {
        if (targetObject == null && objectState == null)
            return;

        if (targetObject == null)
            throw new ArgumentNullException("targetObject");

        if (objectState == null)
            throw new ArgumentNullException("objectState");

        // The match must be exact: an instance of a subclass of the captured type is rejected.
        if (ObjectUtils.getType(targetObject) != objectState.getType())
            throw new ArgumentException(StringFormatter.format("Object state type mismatch, object type: {0}, state type: {1}", new Object[]{ObjectUtils.getType(targetObject), objectState.getType()}));

        for (MemberState member : objectState.getMembers()) {
            // A nested member captured as null fails this test and is set back to null through
            // setValue, unless the member is read-only, in which case it is skipped.
            if (member.isNested() && CastHelper.isInstanceOf(member.getValue(),ObjectState.class)) {
                restore(member.getMember().getValue(targetObject), (ObjectState)member.getValue());
            } else if (!member.getMember().isReadOnly()) {
                member.getMember().setValue(targetObject, member.getValue());
            }
        }
    }

    /**
     * Resolves the member that a compiler generated backing field belongs to.
     * 
     * Field name sample: &lt;Name&gt;k__BackingField
     *
     * @param member The member.
     * @param type A type.
     * @return The member named between the angle brackets.
     */
    private static MethodBase resolveBackingField(MemberInfo member, TypeInfo type) {
        // For "<Name>k__BackingField", index1 is 0 and index2 is 5, so the substring starts at 1
        // with length 4, giving "Name".
        int index1 = StringFormatter.indexOf(member.getName(), '<');
        int index2 = StringFormatter.indexOf(member.getName(), '>');
        return type.findMember(StringFormatter.substring(member.getName(), index1 + 1, index2 - index1 - 1), 54);
    }
}
