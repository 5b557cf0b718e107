package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** Stand-in for the MATLAB Runtime's javabuilder class: a component instance over its MWMCR. */
public class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(final MWMCR aMCR)
    {
        fMCR = aMCR;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
