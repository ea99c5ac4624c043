/*
 * Builds a package in the layout ResourcesReader parses: the ASCII "PAK" signature, an 8-byte
 * timestamp, a 4-byte entry count, then for each entry a 4-byte name length, the UTF-8 name, a
 * 4-byte compressed length and the compressed bytes. writeFiles opens the named files and hands
 * them to writeResources, which passes each entry's data to writeEntry and then to deflateInto.
 */
package com.aspose.page.internal.ms.core.resources;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileStreams;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.compression.CompressionStream;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.encoding.CodePageEncoding;

/// <summary><see cref="ResourcesReader"/>'s sibling. It creates a single package out of specified files.
/// </summary>
public class ResourcesWriter {
	public static final String Header = "PAK";

	/// <summary> Creates package out of specified files</summary>
	public static void writeFiles(String[] files, BaseStream output) {
		// Streams are added as they are opened, so the finally disposes every stream opened so
		// far, even when a later open or the write throws.
		java.util.List<ResourceFile> list = new java.util.ArrayList<ResourceFile>();
		try {
			for (String filename : files) {
				FileStream fileStream = FileStreams.open(filename);
				list.add(new ResourceFile(Path.getFileName(filename), fileStream));
			}

			writeResources(list, output);
			output.flush();
		} finally {
			for (ResourceFile resourceFile : list) {
				resourceFile.getData().dispose();
			}
		}
	}

	/// <summary> Creates package out of specified resource files</summary>
	public static void writeResources(java.util.List<ResourceFile> data, BaseStream output) {
		output.write(CodePageEncoding.getAscii().getBytes(Header), 0, Header.length());// 3 bytes -- letters "PAK" representing file extension

		output.write(ByteReader.toBytes(System.currentTimeMillis()), 0, 8);
		output.write(ByteReader.toBytes(data.size()), 0, 4);

		for (ResourceFile resourceFile : data) {
			// The length written counts UTF-8 bytes, not characters, matching the buffer size the
			// reader allocates for the name.
			byte[] nameBytes = CodePageEncoding.getUtf8().getBytes(resourceFile.getName());
			output.write(ByteReader.toBytes(nameBytes.length), 0, 4);
			output.write(nameBytes, 0, nameBytes.length);
			writeEntry(resourceFile.getData(), output);
		}

		output.flush();
	}

	private static void writeEntry(BaseStream entryStream, BaseStream outputStream) {
		ByteStream outputByteStream = new ByteStream();
		try {
			// Compressing into memory first lets the compressed length be written ahead of the
			// data.
			deflateInto(entryStream, outputByteStream);
			// Rewound so copyWholeStream copies from the first compressed byte.
			outputByteStream.setPosition(0L);

			outputStream.write(ByteReader.toBytes((int) outputByteStream.getLength()), 0, 4);
			ResourcesReader.copyWholeStream(outputByteStream, outputStream);
		} finally {
			outputByteStream.dispose();
		}
	}

	private static void deflateInto(BaseStream entryStream, BaseStream outputByteStream) {
		BaseStream zipStream = new CompressionStream(outputByteStream, 0, 9, true);// compressing stream, level 9
		try {
			ResourcesReader.copyWholeStream(entryStream, zipStream);
		} finally {
			zipStream.dispose();
		}
	}

}
