package com.mathworks.toolbox.javabuilder;

/** Stand-in for the MATLAB Runtime's javabuilder class: where a component's M-files come from and go. */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    public MWComponentOptions(final MWCtfExtractLocation aExtractLocation, final MWCtfSource aCtfSource)
    {
        fExtractLocation = aExtractLocation;
        fCtfSource = aCtfSource;
    }

    public MWComponentOptions(final MWComponentOptions aOptions)
    {
        this(aOptions.fExtractLocation, aOptions.fCtfSource);
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(final MWCtfSource aCtfSource)
    {
        fCtfSource = aCtfSource;
    }
}
