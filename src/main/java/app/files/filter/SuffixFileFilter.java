package app.files.filter;

import app.files.IOCase;

import java.io.File;
import java.io.Serializable;

/**
 * Accepts a file when its name ends with the suffix. With SENSITIVE, "photo.JPG" fails ".jpg";
 * with INSENSITIVE it passes.
 */
public class SuffixFileFilter extends AbstractFileFilter implements Serializable {
    private final String[] suffixes;
    private final IOCase caseSensitivity;

    public SuffixFileFilter(String suffix) {
        this(suffix, IOCase.SENSITIVE);
    }

    public SuffixFileFilter(String suffix, IOCase caseSensitivity) {
        if (suffix == null) {
            throw new IllegalArgumentException("The suffix must not be null");
        }
        this.suffixes = new String[] { suffix };
        // A null case rule falls back to SENSITIVE, so caseSensitivity is never null.
        this.caseSensitivity = (caseSensitivity == null ? IOCase.SENSITIVE
                : caseSensitivity);
    }

    public boolean accept(File file) {
        String name = file.getName();
        boolean bool = false;
        // The array always holds exactly one suffix. A suffix longer than the name never matches.
        for (String suffix : this.suffixes) {
            if ((bool = this.caseSensitivity.checkEndsWith(name, suffix))) {
                break;
            }
        }
        return bool;
    }

    /**
     * dir is ignored; only name is matched.
     */
    public boolean accept(File dir, String name) {
        boolean bool = false;
        for (String suffix : this.suffixes) {
            if ((bool = this.caseSensitivity.checkEndsWith(name, suffix))) {
                break;
            }
        }
        return bool;
    }

    /**
     * The suffixes are joined by commas inside parentheses after the base text, e.g. "(.apk)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("(");
        if (this.suffixes != null) {
            for (int i = 0; i < this.suffixes.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(this.suffixes[i]);
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
