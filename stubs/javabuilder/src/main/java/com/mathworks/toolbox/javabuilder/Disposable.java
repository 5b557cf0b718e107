package com.mathworks.toolbox.javabuilder;

/** Stand-in for the MATLAB Runtime's javabuilder class: something that releases its resources. */
public interface Disposable
{
    void dispose();
}
