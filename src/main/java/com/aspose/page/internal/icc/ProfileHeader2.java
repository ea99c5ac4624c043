/*
 * Byte offsets of profile header fields, each built from the previous offset plus that field's
 * size. A writer is opened on the stream, rewound to its start.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianWriter;

class ProfileHeader2
	{
		private LittleEndianWriter headerWriter;
		
		public static final int TYPE_1 = 1;
		public static final int TYPE_1_ALT = 1;
		public static final int TYPE_2 = 2;
		public static final int TYPE_2_ALT = 2;
		public static final int TYPE_4 = 4;
		public static final int TYPE_4_ALT = 4;
		public static final int TYPE_8 = 8;
		public static final int TYPE_8_ALT = 8;
		final static int PROFILE_SIZE = 0;
		final static int CMM_TYPE = TYPE_4;
		final static int VERSION = TYPE_8;
		final static int DEVICE_CLASS = VERSION + TYPE_4;
		final static int COLOR_SPACE = DEVICE_CLASS + TYPE_4;
		final static int PCS = COLOR_SPACE + TYPE_4;
		final static int CREATION_DATE = PCS + TYPE_4;
		/**
		 * The creation date takes three 4-byte words: 24 + 12 = 36.
		 */
		final static int SIGNATURE = CREATION_DATE + TYPE_4 * 3;
		final static int PLATFORM = SIGNATURE + TYPE_4;
		final static int FLAGS = PLATFORM + TYPE_4;
		final static int MANUFACTURER = FLAGS + TYPE_4;
		final static int DEVICE_MODEL = MANUFACTURER + TYPE_4;
		final static int ATTRIBUTES = DEVICE_MODEL + TYPE_4;
		final static int ATTRIBUTES_EXTRA = ATTRIBUTES + TYPE_4;
		final static int RENDERING_INTENT = ATTRIBUTES_EXTRA + TYPE_4;
		final static int ILLUMINANT = RENDERING_INTENT + TYPE_4;
		/**
		 * The illuminant takes three 4-byte values: 68 + 12 = 80, then PROFILE_ID at 84.
		 */
		final static int CREATOR = ILLUMINANT + TYPE_4 * 3;
		final static int PROFILE_ID = CREATOR + TYPE_4;
		
		public ProfileHeader2(BaseStream stream)
		{
			stream.setPosition(0);
			headerWriter = new LittleEndianWriter(stream);
		}
	}
