/*
 * Declares one boolean method taking an I6l item, Il data, I3I shaper and I97 options.
 */
package com.aspose.page.internal.l201;

import com.aspose.page.internal.l21l.I6l;
import com.aspose.page.internal.l21l.I97;

public interface I11 {
	public boolean lif(I6l item, com.aspose.page.internal.l29l.Il data, I3I shaper, I97 options);


}
