package app.files;

import java.io.File;

/**
 * Facts about the system the program runs on.
 */
public class Platform {

	/**
	 * True where file names ignore case, as on Windows, whose separator is a backslash.
	 */
	public static boolean isCaseInsensitive() {
		return File.separatorChar == '\\';
	}
}
