package com.aspose.page.internal.blend;

/**
 * How a group is composed: None draws the children directly, Mask makes the group a soft mask for
 * what follows, and TransparencyGroup composes the children first and applies the group opacity to
 * the result.
 */
public enum FillRule {
    None,
    Mask,
    TransparencyGroup
}
