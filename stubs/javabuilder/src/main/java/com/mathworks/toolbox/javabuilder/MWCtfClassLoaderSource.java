package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for the MATLAB Runtime's javabuilder class: M-files read from the resources beside a class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(final Class<?> aClass)
    {
        fClass = aClass;
    }

    public File folder(final String aFunction, final MWCtfExtractLocation aLocation, final String aId)
        throws MWException
    {
        final File folder = new File(aLocation.fFolder, aId);
        folder.mkdirs();
        try (InputStream in = fClass.getResourceAsStream(aFunction + ".m")) {
            // Copies only aFunction's M-file and silently skips a missing one, while the MATLAB
            // Runtime extracts the whole CTF archive embedded beside the class.
            if (in != null) {
                Files.copy(in, new File(folder, aFunction + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (final IOException e) {
            throw new MWException(e.toString());
        }
        return folder;
    }
}
