package app.files;

import java.io.Serializable;

public final class IOCase implements Serializable {
	public static final IOCase SENSITIVE = new IOCase("Sensitive", true);
	public static final IOCase INSENSITIVE = new IOCase("Insensitive", false);
	/**
	 * Fixed when the class loads: case-sensitive unless Platform reports a case-insensitive
	 * system.
	 */
	public static final IOCase SYSTEM = new IOCase("System", !Platform.isCaseInsensitive());

	private final String name;
	private final boolean sensitive;

	private IOCase(String name, boolean sensitive) {
		this.name = name;
		this.sensitive = sensitive;
	}

	public boolean checkEquals(String str, String string) {
		if ((str == null) || (string == null)) {
			throw new NullPointerException("The strings must not be null");
		}
		return this.sensitive ? str.equals(string) : str.equalsIgnoreCase(string);
	}

	public boolean checkStartsWith(String str, String string) {
		// An empty prefix always matches. A null str or string throws NullPointerException here.
		return str.regionMatches(!this.sensitive, 0, string, 0,
				string.length());
	}

	public boolean checkEndsWith(String str, String string) {
		int n = string.length();
		// Example: "a.txt" ending ".txt" compares from offset 5-4=1. When string is longer than
		// str the offset is negative and the result is false.
		return str.regionMatches(!this.sensitive, str.length() - n, string, 0,
				n);
	}

	public String toString() {
		return this.name;
	}

}
