package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** Stand-in for the MATLAB Runtime's javabuilder class: where a component's M-files are read from. */
public abstract class MWCtfSource
{
    /** Returns the folder that holds aFunction's M-file, extracting it under aLocation/aId if need be. */
    public abstract File folder(String aFunction, MWCtfExtractLocation aLocation, String aId) throws MWException;
}
