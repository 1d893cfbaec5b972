package app.files.filter;

import java.io.File;

public class FilterUtils {

	/**
	 * Accepts what both filters accept.
	 */
	public static IOFileFilter and(final IOFileFilter first, final IOFileFilter second) {
		return new AbstractFileFilter() {
			public boolean accept(File file) {
				return first.accept(file) && second.accept(file);
			}
		};
	}

	/**
	 * Accepts what either filter accepts.
	 */
	public static IOFileFilter or(final IOFileFilter first, final IOFileFilter second) {
		return new AbstractFileFilter() {
			public boolean accept(File file) {
				return first.accept(file) || second.accept(file);
			}
		};
	}

	/**
	 * Accepts what the filter rejects.
	 */
	public static IOFileFilter not(final IOFileFilter filter) {
		return new AbstractFileFilter() {
			public boolean accept(File file) {
				return !filter.accept(file);
			}
		};
	}
}
