/*
 * Computes once, at class load, the app's library directory path with a trailing separator and the
 * full path of libSdm.so inside that directory.
 */
package app.system;

import java.io.File;

import app.files.PathUtils;
import app.storage2.AppUtils;

public abstract class NativeLibPaths {
	/**
	 * AppUtils.getAppContext must already return a context when this class first loads.
	 */
	public static final String libDirectory = PathUtils.directoryPath(AppUtils.getAppContext()) + File.separator;
	public static final String sdmLibraryPath = PathUtils.directoryPath(AppUtils.getAppContext()) + File.separator + "libSdm.so";
}
