package com.mathworks.toolbox.javabuilder;

import java.rmi.RemoteException;

/** Stand-in for the MATLAB Runtime's javabuilder class: a failed call, with Octave's message. */
public class MWException extends RemoteException
{
    public MWException(final String aMessage)
    {
        super(aMessage);
    }
}
