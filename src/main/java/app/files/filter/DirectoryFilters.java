package app.files.filter;

import java.io.File;

public class DirectoryFilters {

	/**
	 * Accepts directories only.
	 */
	public static final IOFileFilter DIRECTORY = new AbstractFileFilter() {
		public boolean accept(File file) {
			return file.isDirectory();
		}
	};
}
