package app.files.filter;

import app.files.IOCase;

import java.io.File;
import java.io.Serializable;

/**
 * Accepts a file when its name starts with the prefix. Only the name is tested, never the path.
 */
public class PrefixFileFilter extends AbstractFileFilter implements Serializable {
	private final String[] prefixes;
	private final IOCase caseSensitivity;

	public PrefixFileFilter(String prefix) {
		this(prefix, IOCase.SENSITIVE);
	}

	public PrefixFileFilter(String prefix, IOCase caseSensitivity) {
		if (prefix == null) {
			throw new IllegalArgumentException("The prefix must not be null");
		}
		this.prefixes = new String[] { prefix };
		// A null case rule falls back to SENSITIVE, so caseSensitivity is never null.
		this.caseSensitivity = (caseSensitivity == null ? IOCase.SENSITIVE
				: caseSensitivity);
	}

	public boolean accept(File file) {
		String name = file.getName();
		boolean bool = false;
		// The array always holds exactly one prefix, so this loop runs once.
		for (String prefix : this.prefixes) {
			if ((bool = this.caseSensitivity.checkStartsWith(name, prefix)))
				break;
		}
		return bool;
	}

	/**
	 * dir is ignored; only name is matched.
	 */
	public boolean accept(File dir, String name) {
		boolean bool = false;
		for (String prefix : this.prefixes) {
			if ((bool = this.caseSensitivity.checkStartsWith(name, prefix)))
				break;
		}
		return bool;
	}

	/**
	 * The prefixes are joined by commas inside parentheses after the base text, e.g. "(img)".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append("(");
		if (this.prefixes != null) {
			for (int i = 0; i < this.prefixes.length; i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(this.prefixes[i]);
			}
		}
		sb.append(")");
		return sb.toString();
	}
}
