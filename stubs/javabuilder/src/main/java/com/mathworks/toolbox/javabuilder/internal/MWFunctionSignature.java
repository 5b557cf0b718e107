package com.mathworks.toolbox.javabuilder.internal;

/** Stand-in for the MATLAB Runtime's javabuilder class: the M-function a proxy calls. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(final int aNumOutputs, final boolean aVarargout, final String aName,
                               final int aNumInputs, final boolean aVarargin)
    {
        fName = aName;
    }
}
