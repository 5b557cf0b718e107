package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** Stand-in for the MATLAB Runtime's javabuilder class: M-files read from a folder. */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(final String aPath)
    {
        fFolder = new File(aPath);
    }

    public File folder(final String aFunction, final MWCtfExtractLocation aLocation, final String aId)
    {
        return fFolder;
    }
}
