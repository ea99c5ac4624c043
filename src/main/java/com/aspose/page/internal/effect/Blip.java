/*
 * Holds an image reference as a kind code, a name and a label, plus an effect-parameter list
 * created on first access. toBytes loads the image bytes through a ResourceResolver, trying the
 * name first and the label second.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.common.StringUtil;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.effects.EffectParam;

public class Blip {
    private int kind;
    /**
     * Both strings start empty, and their getters turn a null passed to a setter back into the
     * empty string, so getName and getLabel never return null.
     */
    private String name = StringFormatter.EMPTY;
    private String label = StringFormatter.EMPTY;
    private ObjectList<EffectParam> effects;

    /**
     * Only kind, name and label are carried over, so the copy's effects list starts empty when
     * first read.
     */
    public Blip copy() {
        Blip style = new Blip();
        style.setKind(getKind());
        style.setName(getName());
        style.setLabel(getLabel());
        return style;
    }

    public byte[] toBytes(com.aspose.page.internal.render4.ResourceResolver resolver) {
        try {
            // A non-empty name takes priority over label. If both are empty, or a
            // RootException occurs, the result is null.
            if (StringUtil.isNotEmpty(getName())) {
                // A name is loaded with loadBytes and a label with loadStream, and either result
                // is returned as the byte array.
                return resolver.loadBytes(getName());
            }
            if (StringUtil.isNotEmpty(getLabel())) {
                return resolver.loadStream(getLabel());
            }
            return null;
        } catch (RootException ex) {
            return null;
        }
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        kind = value;
    }

    public String getName() {
        if (name == null) {
            name = StringFormatter.EMPTY;
        }
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getLabel() {
        if (label == null) {
            label = StringFormatter.EMPTY;
        }
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    /**
     * Created on first access, so callers can add to the returned list without a null check;
     * setEffects(null) returns it to that state.
     */
    public ObjectList<EffectParam> getEffects() {
        if (effects == null) {
            effects = new ObjectList<>();
        }
        return effects;
    }

    public void setEffects(ObjectList<EffectParam> value) {
        effects = value;
    }
}
