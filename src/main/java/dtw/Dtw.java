package dtw;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* The Dtw class provides a Java interface to MATLAB functions.
*/
@SuppressWarnings("unchecked")
public class Dtw extends MWComponentInstance<Dtw> implements DtwRemote
{

    //Keep track of all instances for disposeAllInstances
    private static final Set<Disposable> sInstances =
        new HashSet<Disposable>();

    /**
    * Component's function signatures
    */
    private static final MWFunctionSignature sDistanciaSignature =
        new MWFunctionSignature(1,
                                false,
                                "distancia",
                                2,
                                false);

    /*
    * Internal Proxy Generation
    */
    private Dtw(final MWMCR aInstance) throws MWException
    {
        // Registration happens only after the superclass constructor returns, so a failed
        // construction never leaves an entry behind.
        super(aInstance);
         // The class lock guards sInstances, a plain HashSet shared by every instance and by
         // disposeAllInstances.
         synchronized(Dtw.class) {
             sInstances.add(this);
         }
      }

    /**
    * Constructs a new instance of the Dtw class.
    */
    public Dtw() throws MWException
    {
        this(DtwMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(
       final String aPath)
    {
        // One path serves as both the extraction location and the CTF directory source.
        return new MWComponentOptions(new MWCtfExtractLocation(
                                   aPath),
                                   new MWCtfDirectorySource(aPath));
    }

    /**
    * Constructs a new instance of the Dtw class, extracting and reading
    * the CTF archive from the given path.
    * @param aPathToCTFArchive Path to CTF Archive file
    */
    public Dtw(final String aPathToCTFArchive) throws MWException
    {
        this(DtwMCRFactory.newInstance(getPathToComponentOptions(
                                       aPathToCTFArchive)));
    }

    /**
    * Constructs a new instance of the Dtw class. Use this constructor
    * to specify the options required to instantiate this component.  The options
    * will be specific to the instance of this component being created.  
    * @param aOptions Component options that control the identifier assigned to this
    *                 component, the CTF extraction location, and other features.
    */
    public Dtw(final MWComponentOptions aOptions) throws MWException
    {
        this(DtwMCRFactory.newInstance(aOptions));
    }

    /**
    * Disposes of this Dtw instance, releasing all of the
    * native resources.
    */
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Removal sits in finally so the registry drops this instance even when super.dispose
            // throws.
            synchronized(Dtw.class) {
                sInstances.remove(this);
            }
        }
    }

    /*
    * Static Invoke Generation
    */
    /**
    * Provides the standard main method to a Java application.
    * @param aArgs Array of command-line arguments.
    */
    public static void main(final String[] aArgs)
    {
        try {
            final MWMCR mcr = DtwMCRFactory.newInstance();
            // Command-line arguments go to runMain under the same distancia signature used by the
            // proxy methods.
            mcr.runMain( sDistanciaSignature, aArgs);
            mcr.dispose();
            } 
        catch (final Throwable t) { 
            t.printStackTrace();
            }
    }

    /**
    * Disposes all Dtw instances, releasing all of the
    * native resources.
    */
    public static void disposeAllInstances()
    {
       // Holding the class lock keeps other threads from constructing or disposing instances while
       // the sweep runs; it walks a copy, since each dispose removes its instance from sInstances.
       synchronized(Dtw.class) {
           for (Disposable i : new HashSet<Disposable>(sInstances)) {
               i.dispose();
           }
           sInstances.clear();
       }
    }

    /*
    * Proxy Generations
    */
    /**
    * Provides a proxy for the MATLAB function "distancia".
    * @param lhs a list that receives the return values of the M-function
    * @param rhs a list containing the MCR input arguments
    */
    public void distancia(final List lhs, final List rhs)
        throws MWException
    {
         fMCR.invoke(lhs, rhs, sDistanciaSignature);
    }
      
    /**
    * Provides a proxy for the MATLAB function "distancia".
    * @param lhs an array that receives the return values of the M-function
    * @param rhs an array containing the MCR input arguments
    */
    public void distancia(final Object[] lhs, final Object[] rhs)
        throws MWException
    {
         // Arrays.asList wraps the arrays without copying, so outputs written through the list
         // land in the caller's lhs array.
         fMCR.invoke(Arrays.asList(lhs), 
                     Arrays.asList(rhs), 
                     sDistanciaSignature);
    }
      
    /**
    * Provides a proxy for the MATLAB function "distancia".
    * @param nargout Number of outputs to return.
    * @param rhs The inputs to the M function.
    * @return Array of length nargout containing the function outputs. Outputs
    *         are returned as a plain Java instance.
    */
    public Object[] distancia(final int nargout, final Object... rhs)
        throws MWException
    {
        // The output array has exactly nargout slots, so nargout 2 yields a two-element result. A
        // negative nargout throws NegativeArraySizeException here.
        Object[] lhs= new Object[nargout];
         // Only this overload passes rhs through getRhsCompat; the List and Object[] overloads
         // hand their inputs over as given.
         fMCR.invoke(Arrays.asList(lhs), 
                     MWMCR.getRhsCompat(rhs, sDistanciaSignature), 
                     sDistanciaSignature);
         return lhs;
    }
}
