package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
* Stand-in for the MATLAB Runtime's javabuilder class: runs a component's M-functions with GNU
* Octave (octave-cli), one process a call.
*/
public class MWMCR
{
    private MWComponentOptions fOptions;
    private final String fId;

    private MWMCR(final MWComponentOptions aOptions, final String aId)
    {
        fOptions = aOptions;
        fId = aId;
    }

    public static MWMCR newInstance(final MWComponentOptions aOptions, final Class<?> aClass,
        final String aName, final String aId, final int[] aVersion)
    {
        return new MWMCR(aOptions, aId);
    }

    public static List<Object> getRhsCompat(final Object[] aRhs, final MWFunctionSignature aSignature)
    {
        return Arrays.asList(aRhs);
    }

    /** Calls the function with rhs as its arguments and sets its lhs.size() outputs into lhs. */
    public void invoke(final List lhs, final List rhs, final MWFunctionSignature aSignature)
        throws MWException
    {
        String outputs = "", show = "";
        for (int i = 0; i < lhs.size(); i++) {
            outputs += (i == 0 ? "[" : ",") + "o" + i;
            show += "printf('%.17g ',o" + i + ");disp('');";
        }
        final String[] lines = run(aSignature, (outputs.isEmpty() ? "" : outputs + "]=")
            + call(aSignature, rhs) + ";" + show).split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            final double[] v = Arrays.stream(lines[i].trim().split(" +")).filter(s -> !s.isEmpty())
                .mapToDouble(s -> Double.parseDouble(s.replace("Inf", "Infinity"))).toArray();
            // Outputs come back as a plain double, or as a double[] when there are several values,
            // with a matrix flattened in column order. The MATLAB Runtime instead fills lhs with
            // MWArray objects such as MWNumericArray.
            lhs.set(i, v.length == 1 ? v[0] : v);
        }
    }

    /** Calls the function with the command-line strings as a statement that shows its answer. */
    public void runMain(final MWFunctionSignature aSignature, final String[] aArgs) throws MWException
    {
        System.out.print(run(aSignature, call(aSignature, Arrays.asList(aArgs))));
    }

    public void dispose()
    {
        fOptions = null;
    }

    private static String call(final MWFunctionSignature aSignature, final List<?> aArgs)
    {
        return aSignature.fName + "(" + aArgs.stream().map(MWMCR::literal).collect(Collectors.joining(",")) + ")";
    }

    /** Strings as char arrays, Java arrays as vectors, arrays of arrays as matrices by rows. */
    private static String literal(final Object aValue)
    {
        if (aValue instanceof String) {
            return "'" + ((String) aValue).replace("'", "''") + "'";
        }
        if (aValue == null || !aValue.getClass().isArray()) {
            return String.valueOf(aValue);
        }
        final String separator = aValue.getClass().getComponentType().isArray() ? ";" : ",";
        String m = "";
        for (int i = 0; i < Array.getLength(aValue); i++) {
            m += (i == 0 ? "" : separator) + literal(Array.get(aValue, i));
        }
        return "[" + m + "]";
    }

    private String run(final MWFunctionSignature aSignature, final String aStatement) throws MWException
    {
        if (fOptions == null) {
            throw new MWException("This instance has been disposed");
        }
        final String folder = fOptions.getCtfSource()
            .folder(aSignature.fName, fOptions.getExtractLocation(), fId).getPath();
        final String out;
        final int status;
        try {
            final Process p = new ProcessBuilder("octave-cli", "-q", "--no-history", "--eval",
                "addpath(" + literal(folder) + ");" + aStatement).redirectErrorStream(true).start();
            out = new BufferedReader(new InputStreamReader(p.getInputStream()))
                .lines().collect(Collectors.joining("\n", "", "\n"));
            status = p.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
        if (status != 0) {
            throw new MWException(out.trim());
        }
        return out;
    }
}
