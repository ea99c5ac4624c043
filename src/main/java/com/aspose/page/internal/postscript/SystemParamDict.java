/*
 * Holds the system parameters as a map from parameter name to PostScript value, filled with
 * seventeen defaults when constructed. copyTo replaces the whole content of another instance with
 * this one's entries, each value passed through resolve.
 */
package com.aspose.page.internal.postscript;

import java.util.HashMap;
import java.util.Set;

/**
 * Dictionary of system parameters with their default values.
 */

public class SystemParamDict extends HashMap<String, PsAccessObject> {

  public SystemParamDict() {
      // Capacity 17 is the number of defaults put below.
      super(17);

      // All defaults are false, zero or an empty string; the key spellings are the lookup names as
      // they stand.
      put ("AccurateScreens", new PsBoolean(false));
      put ("HalftoneMode", new PsInteger(0));
      put ("IdiomRecognition", new PsBoolean(false));
      put ("JobName", new PsString("", true));
      put ("MaxDictStack", new PsInteger(0));
      put ("MaxExecStack", new PsInteger(0));
      put ("MaxFontItem", new PsInteger(0));
      put ("MaxFormItem", new PsInteger(0));
      put ("MaxLoaclVM", new PsInteger(0));
      put ("MaxLoaclOpStack", new PsInteger(0));
      put ("MaxPatternItem", new PsInteger(0));
      put ("MaxScreenItem", new PsInteger(0));
      put ("MaxSuperScreen", new PsInteger(0));
      put ("MaxUPathItem", new PsInteger(0));
      put ("MinFontCompress", new PsInteger(0));
      put ("VMReclaim", new PsInteger(0));
      put ("VMThreshold", new PsInteger(0));
    }
  
    public void copyTo(SystemParamDict copy) {
      // The target is emptied first, so keys it held that this dictionary lacks do not survive the
      // copy.
      copy.clear();
      
      Set<String> keys=keySet();
      
      for (String key:keys) {
        // Each value is stored as returned by resolve, cast back to PsAccessObject.
        copy.put(key, (PsAccessObject)get(key).resolve());
      }
  }
  
}
