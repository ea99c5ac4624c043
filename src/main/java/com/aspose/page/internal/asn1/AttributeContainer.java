/*
 * Keeps an optional name and two attribute sets, and converts them to and from an ASN.1 sequence.
 * The public constructors turn each Java set into an ASN.1 collection through toSequence, and the
 * getters build fresh Java sets through toSet. toAsn1Object writes the members first, then the
 * tagged members under implicit tag 0, then the name as a UTF-8 string, and leaves out any item
 * that is absent. The byte-array constructor reads such an encoding back, telling the items apart
 * by their type rather than by their position.
 */
package com.aspose.page.internal.asn1;

import com.aspose.page.internal.asn1primitives.Asn1Attribute;
import com.aspose.page.internal.asn1primitives.Asn1DerTaggedObject;
import com.aspose.page.internal.asn1primitives.Asn1Encodable;
import com.aspose.page.internal.asn1primitives.Asn1EncodableVector;
import com.aspose.page.internal.asn1primitives.Asn1Sequence;
import com.aspose.page.internal.asn1primitives.Asn1Set;
import com.aspose.page.internal.asn1primitives.Asn1TaggedObject;
import com.aspose.page.internal.asn1primitives.Asn1Utf8String;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class AttributeContainer
{

    /**
     * Null when the constructor was given a null or empty set; toAsn1Object then leaves it out of
     * the encoding.
     */
    private Asn1Set members;
    private Asn1Set taggedMembers;
    private String name;

    public AttributeContainer(Set<Asn1Attribute> members)
    {
        this(null, members, null);
    }

    public AttributeContainer(String name, Set<Asn1Attribute> members)
    {
         this(name, members, null);
    }

    public AttributeContainer(String name, Set<Asn1Attribute> members, Set<Asn1Attribute> taggedMembers)
    {
        this.name = name;
        this.members = toSequence(members);
        this.taggedMembers = toSequence(taggedMembers);
    }

    /**
     * Each element is recognised by its type, so element order does not matter here. Elements of
     * other types are ignored, and a later element of the same type replaces an earlier one.
     * Fields with no matching element stay null.
     */
    AttributeContainer( byte[] binaryValue){
        Asn1Set sequence = Asn1Set.fromByteArray(binaryValue);
        Enumeration fields = sequence.getObjects();
        while (fields.hasMoreElements()) {
            Asn1Encodable sequentialElement = (Asn1Encodable)fields.nextElement();
            if (sequentialElement instanceof Asn1Set)
                members =(Asn1Set.getInstance(sequentialElement));
            else if (sequentialElement instanceof Asn1TaggedObject)
                taggedMembers = (Asn1Set.getInstance((Asn1TaggedObject)sequentialElement, false));
            else if (sequentialElement instanceof Asn1Utf8String)
                name = (Asn1Utf8String.getInstance(sequentialElement).getString());
            
        }
    }

    public String getName()
    {
        return name;
    }

    public Set<Asn1Attribute> getMembers()
    {
        return (toSet(members));
    }

    public Set<Asn1Attribute> getTaggedMembers()
    {
        return (toSet(taggedMembers));
    }

    /**
     * Builds a new set on each call by converting every element with Asn1Attribute.getInstance. A
     * null collection yields the shared immutable empty set, so to callers an absent set and an
     * empty one look the same, and the empty result cannot be added to.
     */
    private Set<Asn1Attribute> toSet(Asn1Set attributes)
    {
        if (attributes != null)
        {
            HashSet<Asn1Attribute> list = new HashSet<Asn1Attribute>(attributes.getElements());

            Enumeration elements = (attributes.getObjects());
            while (elements.hasMoreElements())
            {
                list.add(Asn1Attribute.getInstance(elements.nextElement()));
            }
            return (list);
        }
        else
        {
            return (Collections.EMPTY_SET);
        }
    }

    /**
     * Returns null rather than an empty collection for null or empty input, which keeps empty sets
     * out of the encoding.
     */
    private Asn1Set toSequence(Set<Asn1Attribute> attributes)
    {
        if ((attributes == null) || (attributes.isEmpty()))
            return null;
        Asn1EncodableVector controlsInSequence = new Asn1EncodableVector();
        for (Asn1Encodable encodableObject : attributes)
            controlsInSequence.add(encodableObject);
        return (new Asn1Sequence(controlsInSequence));
    }

    /**
     * Builds the sequence in a fixed order. For example, a container with members and a name but
     * no tagged members yields a two-element sequence: the members collection, then the UTF-8
     * name.
     */
    Asn1Set toAsn1Object()
    {
    	Asn1EncodableVector v = new Asn1EncodableVector();
        if (members != null)
            v.add(members);
        if (taggedMembers != null)
        {
            v.add(new Asn1DerTaggedObject(
                false,0, taggedMembers));
        }
        if (name != null)
        {
            v.add(new Asn1Utf8String(name));
        }
        return new Asn1Sequence(v);
    }
}
