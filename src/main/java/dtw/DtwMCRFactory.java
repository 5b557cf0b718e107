package dtw;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
* The DtwMCRFactory class initializes the Dtw package for use.
* <p>Use DtwMCRFactory.newInstance() to create new MCR instances for Dtw.
*/
public class DtwMCRFactory
{
   // Name of the component.
   private static final String sComponentName = "dtw";

   // Identifier of the component.
   private static final String sComponentId = "dtw_7220606C3CC7966C9B8D8518F3967ACF";

   // Default instance of MWComponentOptions.
   private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
       MWCtfExtractLocation.EXTRACT_TO_CACHE,
       new MWCtfClassLoaderSource(DtwMCRFactory.class));

    /**
    * Creates a new MCR instance for the Dtw component.
    * If the given options have no CTF source, the default one is used.
    * @param aComponentOptions Component options to create the instance with.
    * @return New MCR instance.
    */
    public static MWMCR newInstance(MWComponentOptions aComponentOptions) throws MWException
    {
        // A null options object fails here with NullPointerException. The default CTF source is
        // set on a new options object built from the caller's, never on the caller's own object.
        if (null == aComponentOptions.getCtfSource()) {
              aComponentOptions = new MWComponentOptions(aComponentOptions);
              aComponentOptions.setCtfSource(
                  sDefaultComponentOptions.getCtfSource());
        }
       // Every call passes the same name, identifier and integer triple, whatever options arrive.
       return MWMCR.newInstance( 
          aComponentOptions, 
        DtwMCRFactory.class, 
        sComponentName, 
        sComponentId,
        new int[]{9,2,0}
        );
    }

   /**
    * Creates a new MCR instance for the Dtw component with the default options.
    * @return New MCR instance.
    */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already hold a class-loader source, so the check above leaves them
        // as they are.
        return newInstance(sDefaultComponentOptions);
    }

    /**
     *  Disable constructor
     */
    private DtwMCRFactory() {}
}
