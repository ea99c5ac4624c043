/*
 * Loads the header and tag table of an ICC profile and gives lazy access to individual tags. load
 * creates the reader and parses the header and tag directory in one pass. getTag later parses a
 * tag's data on first request and caches it in its TagRecord. The static convert methods load a
 * profile only to check its version, then copy the input bytes unchanged and overwrite the field
 * at offset 8.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.DirectoryHelper;
import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents an ICC profile. Currently supports only v4.
 */
public class IccProfile
{
	/**
	 * readHeader compares the header's magic field against this value and throws ProfileException
	 * on mismatch.
	 */
	public static final long SIGNATURE = 0x61637370; // 'acsp'
	
	/**
	 * This is null until load is called, and close sets it back to null. getTag can read a tag
	 * whose data is not cached yet only while this is set.
	 */
	private ProfileReader reader;

	private ProfileHeader header = new ProfileHeader();

	/**
	 * There is one record per tag-directory entry, in file order. Each record's data stays null
	 * until getTag first asks for it.
	 */
	private final ObjectList<TagRecord> tagRecords;

	public IccProfile()
	{
		this.reader = null;

		this.header = new ProfileHeader();

		this.tagRecords = new ObjectList<TagRecord>();
	}

	/**
	 * @param src path to input file
	 * @param dst path to output file
	 */
	public static void convertFile(String src, String dst)
	{
		FileStream inStream = FileHelper.openRead(src);
		try
		{
			String outDir = Path.getDirectoryName(dst);
			// The output directory is created when missing, so dst may point into a directory that
			// does not exist yet.
			if (!DirectoryHelper.exists(outDir))
				DirectoryHelper.createDirectory(outDir);

			FileStream outStream = FileHelper.openWrite(dst);
			// The nested finally blocks close the output stream before the input stream, even when
			// the conversion throws.
			try
			{
				convertStreams(inStream, outStream);
			}
			finally
			{
				if (outStream != null)
					outStream.close();
			}
		}
		finally
		{
			if (inStream != null)
				inStream.close();
		}
	}

	/**
	 * @param srcStream input stream
	 * @param dstStream output stream
	 */
	public static void convertStreams(FileStream srcStream, FileStream dstStream)
	{
		IccProfile profile = new IccProfile();
		profile.load(srcStream);
		// The version is compared as an unsigned value. A profile whose version is below 0x4000000
		// is rejected before anything is written to the output.
		if (CastHelper.castToUInt32(profile.header.version, 10) < 0x4000000)
		{
			throw new ArgumentException("Input profile version is less than v4.");
		}

		// load moved the stream past the header and tag table, so it is rewound to copy the whole
		// profile from its first byte.
		srcStream.seek(0L, 0);
		byte[] block = new byte[0x8000];
		int blockLength;
		// The copy uses 32 KB blocks and stops when read returns zero or less.
		while ((blockLength = srcStream.read(block, 0, block.length)) > 0)
		{
			dstStream.write(block, 0, blockLength);
		}

		// Overwrite the version field at offset 8
		dstStream.seek(8L, 0);
		new LittleEndianWriter(dstStream).write(2L);
	}

	/**
	 * @param srcStream input stream
	 * @param dstStream output stream
	 */
	public static void convertStreams(BaseStream srcStream, BaseStream dstStream)
	{
		// This does the same as the FileStream overload, but for any BaseStream pair.
		IccProfile profile = new IccProfile();
		profile.load(srcStream);
		if (CastHelper.castToUInt32(profile.header.version, 10) < 0x4000000)
		{
			throw new ArgumentException("Input profile version is less than v4.");
		}

		srcStream.seek(0L, 0);
		byte[] block = new byte[0x8000];
		int blockLength;
		while ((blockLength = srcStream.read(block, 0, block.length)) > 0)
		{
			dstStream.write(block, 0, blockLength);
		}

		// Overwrite the version field at offset 8
		dstStream.seek(8L, 0);
		new LittleEndianWriter(dstStream).write(2L);
	}

	/**
	 * @param srcStream input stream
	 */
	public void load(BaseStream srcStream)
	{
		// The header is parsed at once; tag data is read later on demand through the same reader.
		this.reader = new ProfileReader(srcStream);
		this.readHeader();
	}

	public void close()
	{
		this.reader = null;
	}

	private void writeHeader(FileStream outStream)
	{
		outStream.seek(ProfileHeader2.PROFILE_SIZE, 0);
		outStream.writeByte((byte) this.header.size);

		outStream.seek(ProfileHeader2.CMM_TYPE, 0);
		outStream.writeByte((byte) this.header.cmmId);

		outStream.seek(ProfileHeader2.VERSION, 0);
		outStream.writeByte((byte) this.header.version);

		outStream.seek(ProfileHeader2.DEVICE_CLASS, 0);
		outStream.writeByte((byte)this.header.deviceClass);

		outStream.seek(ProfileHeader2.COLOR_SPACE, 0);
		outStream.writeByte((byte)this.header.colorSpace);

		outStream.seek(ProfileHeader2.PCS, 0);
		outStream.writeByte((byte)this.header.pcs);

		outStream.seek(ProfileHeader2.CREATION_DATE, 0);
		LittleEndianWriter lewriter = new LittleEndianWriter(outStream);

		lewriter.write((short) this.header.date.year);

		lewriter.write((short) this.header.date.month);

		lewriter.write((short) this.header.date.day);

		lewriter.write((short) this.header.date.hour);

		lewriter.write((short) this.header.date.minute);

		lewriter.write((short) this.header.date.second);

		outStream.seek(ProfileHeader2.SIGNATURE, 0);
		outStream.writeByte((byte) this.header.magic);

		outStream.seek(ProfileHeader2.PLATFORM, 0);
		outStream.writeByte((byte) this.header.platform);

		outStream.seek(ProfileHeader2.FLAGS, 0);
		outStream.writeByte((byte) this.header.flags);

		outStream.seek(ProfileHeader2.MANUFACTURER, 0);
		outStream.writeByte((byte) this.header.manufacturer);

		outStream.seek(ProfileHeader2.DEVICE_MODEL, 0);
		outStream.writeByte((byte) this.header.model);

		// Nothing is written for the attributes field.
		outStream.seek(ProfileHeader2.ATTRIBUTES, 0);

		outStream.seek(ProfileHeader2.ATTRIBUTES_EXTRA, 0);

		outStream.seek(ProfileHeader2.RENDERING_INTENT, 0);
		outStream.writeByte((byte)this.header.renderingIntent);

		outStream.seek(ProfileHeader2.ILLUMINANT, 0);

		outStream.seek(ProfileHeader2.CREATOR, 0);
		outStream.writeByte((byte) this.header.creator);

		outStream.seek(ProfileHeader2.PROFILE_ID, 0);
	}

	private void readHeader() {
		// Fields are read strictly in header order because the reader is sequential; reordering
		// any line shifts every later field.
		this.header.size = this.reader.readUInt32();
		this.header.cmmId = this.reader.readUInt32();
		this.header.version = this.reader.readUInt32();
		this.header.deviceClass = (int) this.reader.readUInt32();
		this.header.colorSpace = (int) this.reader.readUInt32();
		this.header.pcs = (int) this.reader.readUInt32();
		this.header.date.year = this.reader.readUInt16();
		this.header.date.month = this.reader.readUInt16();
		this.header.date.day = this.reader.readUInt16();
		this.header.date.hour = this.reader.readUInt16();
		this.header.date.minute = this.reader.readUInt16();
		this.header.date.second = this.reader.readUInt16();
		this.header.magic = this.reader.readUInt32();
		// The mask keeps the 32-bit value unsigned when it is widened to long.
		this.header.platform = this.reader.readUInt32() & 0xffffffffL;
		this.header.flags = this.reader.readUInt32() & 0xffffffffL;
		this.header.manufacturer = this.reader.readUInt32();
		this.header.model = this.reader.readUInt32();
		this.header.attributes = this.reader.readUInt32Reversed();

		this.header.renderingIntent = (int) this.reader.readUInt32();
		// Each illuminant component is a 32-bit value divided by 65536; for example, 0x0000F6D6
		// gives 63190 / 65536, about 0.9642.
		this.header.illuminant.x = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;
		this.header.illuminant.y = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;
		this.header.illuminant.z = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;

		this.header.creator = this.reader.readUInt32();
		this.header.profileId = this.reader.readBytes(16);
		this.header.reserved = this.reader.readBytes(28);
		// Validation runs only after the full header has been consumed. Only intents 0 to 3 are
		// accepted.
		if (this.header.magic != SIGNATURE) {
			throw new ProfileException();
		} else if (this.header.renderingIntent != 3 && this.header.renderingIntent != 0
				&& this.header.renderingIntent != 1 && this.header.renderingIntent != 2) {
			throw new ProfileException(StringFormatter.format("Invalid rendering intent {0}",
					new Object[] { CastHelper.toString(this.header.renderingIntent) }));
		} else {
			// Clearing allows load to be called again on the same instance without keeping records
			// from the earlier profile.
			this.tagRecords.clear();
			TagEntry entry = new TagEntry();
			long nTags = this.reader.readUInt32();

			// The count is treated as unsigned. Each entry holds a signature, an offset and a size
			// read in that order.
			for (int i = 0; i < (nTags & 0xffffffffL); ++i) {
				entry.signature = (int) this.reader.readUInt32();
				entry.offset = this.reader.readUInt32();
				entry.size = this.reader.readUInt32();
				// The single entry object is reused for every iteration, so each record must get
				// its own copy.
				this.tagRecords.add(new TagRecord(entry.copy()));
			}

		}
	}

	TagData getTag(int iccSignature) {
		TagRecord requestedTag = null;

		// The search is linear, and the first record whose signature matches is used.
		for (TagRecord tagRecord : this.tagRecords) {
			if (tagRecord.getEntry().signature == iccSignature) {
				requestedTag = tagRecord;
				break;
			}
		}

		if (requestedTag == null) {
			return null;
		} else {
			if (requestedTag.getData() == null) {
				// Tag data is parsed once and then reused on later calls.
				this.readTagData(requestedTag);
			}

			return requestedTag.getData();
		}
	}

	private void readTagData(TagRecord tag) {
		this.reader.setTagOffset(CastHelper.castToInt64(tag.getEntry().offset, 10));
		// The type signature at the tag's offset is read first so that the matching TagData
		// subclass can be created.
		TagData data = TagData.create(CastHelper.castToInt32(this.reader.readUInt32(), 10));
		// The reader is rewound because each subclass's read consumes the type signature itself
		// and checks it.
		this.reader.setTagOffset(CastHelper.castToInt64(tag.getEntry().offset, 10));
		data.read(this.reader);
		switch (tag.getEntry().signature) {
		case TagSignature.A_TO_B0:
		case TagSignature.A_TO_B1:
		case TagSignature.A_TO_B2: {
			ColorSpace2 dataColorSpace = CastHelper.cast(data, ColorSpace2.class);
			if (dataColorSpace != null) {
				// For A-to-B tags, the profile color space is the source and the PCS is the
				// target. Both are applied only when the data casts to ColorSpace2.
				dataColorSpace.setData(this.getHeader().colorSpace, this.getHeader().pcs);
			}
			break;
		}
		case TagSignature.B_TO_A0:
		case TagSignature.B_TO_A1:
		case TagSignature.B_TO_A2: {
			ColorSpace2 dataColorSpace = CastHelper.cast(data, ColorSpace2.class);
			if (dataColorSpace != null) {
				// For B-to-A tags the direction is reversed: the PCS is the source and the profile
				// color space is the target.
				dataColorSpace.setData(this.getHeader().pcs, this.getHeader().colorSpace);
			}
			break;
		}
		default:
			break;
		}

		tag.setData(data);
	}

	ProfileHeader getHeader() {
		return this.header;
	}

	/**
	 * @return true if the profile color space is CMYK
	 */
	public boolean isMonitor()
	{
		// This compares the header color space set by load, so it is only meaningful after a
		// profile has been loaded.
		return this.header.colorSpace == ColorSpaceType.cmykData;
	}

	/**
	 * @return true if the profile color space is RGB
	 */
	public boolean isScanner()
	{
		return this.header.colorSpace == ColorSpaceType.rgbData;
	}

	/**
	 * @return true if the profile color space is GRAY
	 */
	public boolean isPrinter()
	{
		return this.header.colorSpace == ColorSpaceType.grayData;
	}
}
