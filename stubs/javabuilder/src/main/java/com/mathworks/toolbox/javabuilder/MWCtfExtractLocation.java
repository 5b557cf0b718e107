package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** Stand-in for the MATLAB Runtime's javabuilder class: the folder M-files are extracted under. */
public class MWCtfExtractLocation
{
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    final File fFolder;

    public MWCtfExtractLocation(final String aPath)
    {
        fFolder = new File(aPath);
    }
}
