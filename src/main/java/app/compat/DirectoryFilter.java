/*
 * Accepts a File only when it is a directory, for any API that takes a FileFilter.
 */
package app.compat;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isDirectory();
    }
}
