/*
 * Counts the characters of short and long names given to it while LicenseCheck reports no license.
 * It calls ErrorUtil.reportLimit when a running total would pass 10 for short names or 40 for long
 * names. Null and empty strings are ignored. The license state is read on every call.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.limits.LengthCounter;

class NameLengthTracker implements LengthCounter
{

		private int shortNameLength = 0;

		private int longNameLength = 0;
		private final LicenseCheck settings;

	
		public NameLengthTracker(LicenseCheck settings)
		{
			this.settings = settings;
		}

	
		@Override
		public void addShortName(String s)
		{
			if (settings.isLicensed())
			{
				return;
			}
			if (com.aspose.page.internal.runtime.StringFormatter.isNullOrEmpty(s))
			{
				return;
			}
			// Example: with 7 characters counted, adding "abcd" gives 11 > 10 and reports the
			// limit. The length is still added afterwards, so if reportLimit returns, each later
			// non-empty name reports again.
			if (shortNameLength + s.length() > 10)
			{
				com.aspose.page.internal.font2.ErrorUtil.reportLimit(com.aspose.page.internal.font2.EvaluationMessages.ENCODE_LIMIT_EXCEEDED, 10);
			}
			shortNameLength += s.length();
		}

	
		@Override
		public void addLongName(String s)
		{
			if (settings.isLicensed())
			{
				return;
			}
			if (com.aspose.page.internal.runtime.StringFormatter.isNullOrEmpty(s))
			{
				return;
			}
			if (longNameLength + s.length() > 40)
			{
				com.aspose.page.internal.font2.ErrorUtil.reportLimit(com.aspose.page.internal.font2.EvaluationMessages.DECODE_LIMIT_EXCEEDED, 40);
			}
			longNameLength += s.length();
		}
	}
