package app.files.filter;

import java.io.File;

public class FilterConstants {

	/**
	 * The folder filter used when none is given: it accepts nothing, so no subfolder is entered.
	 */
	public static final IOFileFilter DEFAULT_FILTER = new AbstractFileFilter() {
		public boolean accept(File file) {
			return false;
		}
	};
}
