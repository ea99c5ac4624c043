/*
 * Writes messages to foundation.log in build-out/Logs, under the first ancestor of the running
 * code's directory that has a build-out subdirectory. getLogDirectory caches that path in a static
 * field and creates the Logs folder when it is absent. If no ancestor qualifies, it returns null
 * and nothing is cached, so log skips the message and the search runs again on the next call.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.DirectoryInfo;
import com.aspose.page.internal.io.DirectoryUtil;
import com.aspose.page.internal.io.FileUtil;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.reflection.AssemblyInfo;
import com.aspose.page.internal.runtime.SystemArray;

public class FoundationLog {

	private static String logDirectory = null;
	
	private static String getLogDirectory() {
		if (logDirectory != null) {
			return logDirectory;
		}
		
		DirectoryInfo currDir = new DirectoryInfo(Path.getDirectoryName(AssemblyInfo.getCurrent().getLocation()));
				
		String[] wellKnownDirs = new String[] {"build-out"};
		
		while (currDir != null) {
			int wellKnownDirCount = 0;
			for (final DirectoryInfo subDir : currDir.getSubdirectories()) {
				if (SystemArray.arrayIndexOf(wellKnownDirs, subDir.getName()) > -1) {
					wellKnownDirCount++;
				}
			}
			if (wellKnownDirCount == wellKnownDirs.length) {
				break;
			}
			currDir = currDir.getParent();
		}
		
		if (currDir == null) {
			return null;
		}
		
		logDirectory = UriUtils.joinPath(
				currDir.getFullPath(),
				"build-out",
				"Logs");
		if (!DirectoryUtil.exists(logDirectory)) {
			DirectoryUtil.createDirectory(logDirectory);
		}
		return logDirectory;
	}
	
	private static Object LOCK = new Object();
	
	public static void log(String message) {
				
		String logDir = getLogDirectory();
		if (logDir == null) {
			return;
		}
		String logFileName = UriUtils.joinPath(
				logDir,
				"foundation.log");
		
		// The lock makes concurrent calls open, write and close the file one at a time.
		synchronized (LOCK) {
			RequestWriter w = FileUtil.openWrite(logFileName);
			
			try {
				w.write(message);
			} finally {
				if (w != null) w.close();
			}
		}
	}
	
}
