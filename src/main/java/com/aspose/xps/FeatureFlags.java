/*
 * Sixteen compile-time boolean constants sit beside one non-final static long counter that starts
 * at zero and can be read and changed by any code in the package. Of the constants, only flag01,
 * flag14 and flag15 are true.
 */
package com.aspose.xps;

// Constant boolean switches and a shared counter.
final class FeatureFlags extends Object {

	static final boolean flag01 = true;
	static final boolean flag02 = false;
	static final boolean flag03 = false;
	static final boolean flag04 = false;
	static final boolean flag05 = false;
	static long counter = 0;
	static final boolean flag06 = false;
	static final boolean flag07 = false;
	static final boolean flag08 = false;
	static final boolean flag09 = false;
	static final boolean flag10 = false;
	static final boolean flag11 = false;
	static final boolean flag12 = false;
	static final boolean flag13 = false;
	static final boolean flag14 = true;
	static final boolean flag15 = true;
	static final boolean flag16 = false;
}
