package app.files.filter;

import java.io.File;

/**
 * Base of the filters. A subclass overrides at least one accept form; each form answers through
 * the other.
 */
public abstract class AbstractFileFilter implements IOFileFilter {

	public boolean accept(File file) {
		return accept(file.getParentFile(), file.getName());
	}

	public boolean accept(File dir, String name) {
		return accept(new File(dir, name));
	}

	/**
	 * The base text that the filters' toString extends: the class's simple name.
	 */
	public String toString() {
		return getClass().getSimpleName();
	}
}
