package com.aspose.page.internal.postscript;

import com.aspose.page.internal.collections.OrderedMap;
import java.util.List;
import java.util.Map;

/**
 * An object that can copy itself together with the objects it holds.
 */
public interface DeepCopyable {

    DeepCopyable copyRecursive(boolean ordered);

    DeepCopyable copyDeep(boolean ordered, boolean saveEmpty);

    DeepCopyable copyInto(OrderedMap<Integer, Map<Integer, List<PsObject>>> parents, Map<Integer, PsObject> copies,
            boolean saveEmpty, boolean setReferences);
}
