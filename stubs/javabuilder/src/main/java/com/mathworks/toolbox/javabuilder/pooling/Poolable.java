package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** Stand-in for the MATLAB Runtime's javabuilder interface: a component reachable over RMI. */
public interface Poolable extends Remote
{
}
