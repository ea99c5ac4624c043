package com.aspose.page.internal.ms.core.resources;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileStreams;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.compression.CompressionStream;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CodePageEncoding;

/// <summary> Simple implementation of reader to the custom package format.
/// It doesn't guarantees security at any level and heavily uses synchronous operations.
/// In other words -- won't serve as quality example. Use carefully.
///</summary>
///<remarks>
/// Description of the used package format
/// Header
/// 3 bytes: letters &quot;PAK&quot; representing file extension
///
///
/// Entries
/// 1. 8 bytes Created DateTime  ( no, not used )
/// 2. 4 bytes files count
/// -- Loop#3 from files count times
/// ---3.1. 4 bytes  filename Length
/// ---3.2. filename Length * 1 bytes filename
/// ---3.3  4 bytes  compressed file length
/// ---3.4. compressed data
///</remarks>
public class ResourcesReader {
	/// <summary>
	/// Extracts the files to the directory 'path'
	/// 
	/// @param path the destination dir
	//
	public static void extractFiles(java.util.List<ResourceFile> structure, String path) {
		for (ResourceFile resourceFile : structure) {
			FileStream fileStream = FileStreams.create(resolveEntryPath(path, resourceFile.getName()));
			try {
				copyWholeStream(resourceFile.getData(), fileStream);
				fileStream.flush();
			} finally {
				fileStream.dispose();
			}
		}
	}

	private static String resolveEntryPath(String path, String entryName) {
		String combined = Path.combine(path, entryName);
		java.nio.file.Path base = java.nio.file.Paths.get(path).toAbsolutePath().normalize();
		java.nio.file.Path target = java.nio.file.Paths.get(combined).toAbsolutePath().normalize();
		if (!target.startsWith(base) || target.equals(base)) {
			throw new IllegalArgumentException("Entry is outside of the target directory: " + entryName);
		}
		return combined;
	}

	/** Returns resource file list from 'stream'
	 *
	 * @return A list of ResourceFile objects is returned
	 */
	public static java.util.List<ResourceFile> readResources(BaseStream stream) {
		byte[] formatSignature = new byte["PAK".length()];
		stream.read(formatSignature, 0, formatSignature.length);
		if (!StringFormatter.areEqual("PAK", CodePageEncoding.getAscii().getString(formatSignature))) {
			throw new IllegalArgumentException("unknown format");
		}

		byte[] longBuffer = new byte[8];
		stream.read(longBuffer, 0, longBuffer.length);
		ByteReader.readInt64(longBuffer, 0);// not useful information of package creation date
		java.util.List<ResourceFile> resourceFileList = new java.util.ArrayList<ResourceFile>();
		byte[] intBuffer = new byte[4];
		stream.read(intBuffer, 0, intBuffer.length);
		int count = ByteReader.readInt32(intBuffer, 0);
		for (int i = 0; i < count; i++) {
			stream.read(intBuffer, 0, intBuffer.length);
			int filenameLength = ByteReader.readInt32(intBuffer, 0);
			byte[] filenameBuffer = new byte[filenameLength];
			stream.read(filenameBuffer, 0, filenameBuffer.length);
			String fileName = CodePageEncoding.getUtf8().getString(filenameBuffer);

			stream.read(intBuffer, 0, intBuffer.length);
			int compressedDataLength = ByteReader.readInt32(intBuffer, 0);
			ByteStream fileContent = readSegment(stream, compressedDataLength);

			resourceFileList.add(new ResourceFile(fileName, fileContent));
		}

		return resourceFileList;
	}

	public static ResourceFile readResource(BaseStream stream, String resourceName) {
		byte[] formatSignature = new byte["PAK".length()];
		stream.read(formatSignature, 0, formatSignature.length);
		if (!StringFormatter.areEqual("PAK", CodePageEncoding.getAscii().getString(formatSignature))) {
			throw new IllegalArgumentException("unknown format");
		}

		byte[] longBuffer = new byte[8];
		stream.read(longBuffer, 0, longBuffer.length);
		ByteReader.readInt64(longBuffer, 0);// not useful information of package creation date

		byte[] intBuffer = new byte[4];
		stream.read(intBuffer, 0, intBuffer.length);
		int count = ByteReader.readInt32(intBuffer, 0);
		for (int i = 0; i < count; i++) {
			stream.read(intBuffer, 0, intBuffer.length);
			int filenameLength = ByteReader.readInt32(intBuffer, 0);

			byte[] filenameBuffer = new byte[filenameLength];
			stream.read(filenameBuffer, 0, filenameBuffer.length);

			String zipEntryName = CodePageEncoding.getUtf8().getString(filenameBuffer);

			stream.read(intBuffer, 0, intBuffer.length);
			int compressedDataLength = ByteReader.readInt32(intBuffer, 0);
			if (StringFormatter.areEqual(resourceName, zipEntryName)) {
				ByteStream fileContent = readSegment(stream, compressedDataLength);
				return new ResourceFile(zipEntryName, fileContent);
			}

			skipBytes(stream, compressedDataLength);// skip
		}

		return null;
	}

	private static ByteStream readSegment(BaseStream inputStream, int compressedDataLength) {
		ByteStream zipData = new ByteStream(compressedDataLength);

		copyStreamPart(inputStream, zipData, compressedDataLength);
		zipData.setPosition(0L);

		ByteStream decompressedData = new ByteStream(compressedDataLength);
		try {
			copyStream(zipData, decompressedData);
		} finally {
			zipData.dispose();
		}

		decompressedData.setPosition(0L);
		return decompressedData;
	}

	private static void skipBytes(BaseStream inputStream, int count) {
		inputStream.seek(count, 1);// relative to the current position
	}

	private static void copyStream(BaseStream input, BaseStream output) {
		BaseStream decompressionStream = new CompressionStream(input, 1, true);// decompressing stream
		try {
			byte[] buffer = new byte[64 * 1024];
			int count;

			while ((count = decompressionStream.read(buffer, 0, buffer.length)) > 0) {
				output.write(buffer, 0, count);
			}
		} finally {
			decompressionStream.dispose();
		}
	}

	static void copyWholeStream(BaseStream input, BaseStream output) {
		int count = (int) input.getLength();
		byte[] buffer = new byte[count];
		int read = 0;
		while ((read = input.read(buffer, 0, count)) > 0) {
			output.write(buffer, 0, read);
			count -= read;
			if (count <= 0) {
				return;
			}
		}

		if (count > 0) {
			throw new IllegalArgumentException("input stream length less then Count");
		}
	}

	static void copyStreamPart(BaseStream input, BaseStream output, int count) {
		byte[] buffer = new byte[count];
		int read = 0;
		while ((read = input.read(buffer, 0, count)) > 0) {
			output.write(buffer, 0, read);
			count -= read;
			if (count <= 0) {
				return;
			}
		}

		if (count > 0) {
			throw new IllegalArgumentException("input stream length less then Count");
		}
	}

}
