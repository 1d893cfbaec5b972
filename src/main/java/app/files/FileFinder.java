package app.files;

import app.files.filter.DirectoryFilters;
import app.files.filter.FilterConstants;
import app.files.filter.FilterUtils;
import app.files.filter.IOFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Collection;

public class FileFinder
{

    public static final BigInteger ONE_KB = BigInteger.valueOf(1024L);
    public static final BigInteger ONE_MB;
    public static final BigInteger ONE_GB;
    public static final BigInteger ONE_TB;
    public static final BigInteger ONE_PB;
    public static final BigInteger ONE_EB;
    /**
     * 1152921504606846976 is 2^60, so ONE_ZB is 2^70. It cannot be built from ONE_EB, because
     * field initializers run in textual order and ONE_EB is only assigned in the static block
     * further down.
     */
    public static final BigInteger ONE_ZB = BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L));
    /**
     * Gives 2^80. This relies on ONE_ZB being assigned on the line above.
     */
    public static final BigInteger ONE_YB = ONE_KB.multiply(ONE_ZB);
    public static final File EMPTY_FILE_ARRAY[] = new File[0];
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // Accepts what the given filter accepts, excluding directories
    private static IOFileFilter toDirectoryFilter(IOFileFilter filter)
    {
        return FilterUtils.and(filter, FilterUtils.not(DirectoryFilters.DIRECTORY));
    }
   

    /**
     * Returns only files, never directories, from directory and every subdirectory the dirFilter
     * accepts. The fileFilter also applies inside those subdirectories. Throws
     * IllegalArgumentException when directory is not a directory and NullPointerException when
     * fileFilter is null.
     */
    public static Collection listFiles(File directory, IOFileFilter fileFilter, IOFileFilter dirFilter)
    {
        checkArguments(directory, fileFilter);
        IOFileFilter effFileFilter = toDirectoryFilter(fileFilter);
        IOFileFilter effDirFilter = nonNullFilter(dirFilter);
        java.util.LinkedList files = new java.util.LinkedList();
        // Directories must pass this combined filter to be descended into. Since the file filter
        // rejects directories, only the directory filter decides descent.
        collectFiles(files, directory, FilterUtils.or(effFileFilter, effDirFilter), false);
        return files;
    }
     private static void checkArguments(File directory, IOFileFilter fileFilter)
    {
        if(!directory.isDirectory())
            throw new IllegalArgumentException("Parameter 'directory' is not a directory");
        if(fileFilter == null)
            throw new NullPointerException("Parameter 'fileFilter' is null");
    }
     /**
      * A null result from listFiles, such as an unreadable directory, is skipped without error.
      */
     private static void collectFiles(Collection files, File directory, IOFileFilter filter, boolean includeSubDirectories)
    {
        File found[] = directory.listFiles((FileFilter)filter);
        if(found != null)
        {
            for(File file : found)
            {
                if(file.isDirectory())
                {
                    if(includeSubDirectories)
                        files.add(file);
                    collectFiles(files, file, filter, includeSubDirectories);
                } else
                {
                    files.add(file);
                }
            }

        }
    }
    // Restricts the filter to directories; without a filter the default one is used
    private static IOFileFilter nonNullFilter(IOFileFilter filter)
    {
        return filter != null ? FilterUtils.and(filter, DirectoryFilters.DIRECTORY) : FilterConstants.DEFAULT_FILTER;
    }

    /**
     * Runs after the field initializers above, in source order. ONE_MB must be set before ONE_GB,
     * and so on.
     */
    static
    {
        ONE_MB = ONE_KB.multiply(ONE_KB);
        ONE_GB = ONE_KB.multiply(ONE_MB);
        ONE_TB = ONE_KB.multiply(ONE_GB);
        ONE_PB = ONE_KB.multiply(ONE_TB);
        ONE_EB = ONE_KB.multiply(ONE_PB);
    }
}
