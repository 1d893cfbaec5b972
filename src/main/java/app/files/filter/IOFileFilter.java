package app.files.filter;

import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * A filter that answers both for a File and for a directory and a name.
 */
public interface IOFileFilter extends FileFilter, FilenameFilter {
}
