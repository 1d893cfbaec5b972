package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.files.filter.IOFileFilter;
import app.files.filter.PrefixFileFilter;
import app.files.filter.SuffixFileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class FileFinderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Set<String> names(Collection files) {
        Set<String> names = new TreeSet<String>();
        for (Object file : files) {
            names.add(((File) file).getName());
        }
        return names;
    }

    @Test
    public void listFilesRules() throws Exception {
        File root = folder.getRoot();
        File top = new File(root, "top.apk");
        top.createNewFile();
        new File(root, "sub.apk/deep").mkdirs();
        new File(root, "sub.apk/deep/low.apk").createNewFile();
        new File(root, "sub.apk/note.txt").createNewFile();
        IOFileFilter apks = new SuffixFileFilter(".apk");

        // Without a folder filter no subfolder is entered; with one, folders are entered but never
        // listed, even when their name passes the file filter.
        assertEquals(new TreeSet<String>(Arrays.asList("top.apk")),
                names(FileFinder.listFiles(root, apks, null)));
        assertEquals(new TreeSet<String>(Arrays.asList("low.apk", "top.apk")),
                names(FileFinder.listFiles(root, apks, new PrefixFileFilter(""))));
        assertEquals(new TreeSet<String>(Arrays.asList("top.apk")),
                names(FileFinder.listFiles(root, apks, new PrefixFileFilter("x"))));

        try {
            FileFinder.listFiles(top, apks, null);
            fail("a file is no directory");
        } catch (IllegalArgumentException expected) {
        }
        try {
            FileFinder.listFiles(root, null, null);
            fail("the file filter is required");
        } catch (NullPointerException expected) {
        }
    }
}
