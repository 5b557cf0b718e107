/*
 * Exposes Dtw's varargs distancia call and dispose through a poolable interface whose methods
 * declare RemoteException.
 */
package dtw;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface DtwRemote extends Poolable
{
     /**
      * Dtw's implementation returns an array of length nargout, filled by the MATLAB call.
      */
     Object[] distancia(final int nargout, final Object ... rhs)
       throws RemoteException;

     void dispose() throws RemoteException;

}
