/*
 * Exercises the dtw component from every entry point: Dtw.main on the command line, the three Java
 * calling forms of distancia, and edge cases of the distance such as repeats, empty input and
 * matrices. It also covers where the M-file is read from or extracted to, disposal of one or all
 * instances, and calls through an RMI registry. A disposed instance must reject later calls with
 * MWException, which several tests rely on.
 */
package dtw;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DtwTest
{
    /**
     * The 6 expected throughout is the cost of pairing A's two 0s with B's first two 1s (1+1),
     * then A's 1 with the third 1 and the 5 (0+4).
     */
    private static final double[] A = {0, 0, 1}, B = {1, 1, 1, 5};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void commandLine()
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        // The original streams are kept so the finally block can restore them even if main throws;
        // otherwise later tests would print into these buffers.
        final PrintStream stdout = System.out, stderr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            // Both vectors go in as text, one space-separated and one comma-separated.
            Dtw.main(new String[]{"0 0 1", "1,1,1,5"});
            // Three arguments make distancia fail, and the test goes on, so main must report the
            // error on stderr rather than throw.
            Dtw.main(new String[]{"1", "2", "3"});
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // Only the first call writes to stdout, shown as the answer of a statement with no
        // semicolon.
        assertEquals("ans = 6\n", out.toString());
        assertTrue(err.toString(), err.toString().contains("MWException: error: distancia: function called with too many inputs"));
    }

    @Test
    public void javaCalls() throws Exception
    {
        final Dtw dtw = new Dtw();
        assertArrayEquals(new Object[]{6.0}, dtw.distancia(1, A, B));
        // An array of length one asks for exactly one output.
        final Object[] lhs = new Object[1];
        dtw.distancia(lhs, new Object[]{A, B});
        assertEquals(6.0, lhs[0]);
        // The list needs one null slot for the single output to be set into.
        final List<Object> list = new ArrayList<>(Arrays.asList((Object) null));
        dtw.distancia(list, Arrays.asList(A, B));
        assertEquals(6.0, list.get(0));
        dtw.dispose();
    }

    @Test
    public void recurrenceRulesAndErrors() throws Exception
    {
        final Dtw dtw = new Dtw();
        // The repeated 2 pairs with the 2 in the other vector at no cost, so the distance stays 0;
        // int arrays are accepted too.
        assertEquals(0.0, dtw.distancia(1, new int[]{1, 2, 3}, new int[]{1, 2, 2, 3})[0]);
        // With an empty first vector, no pairing exists and the result is +Infinity.
        assertEquals(Double.POSITIVE_INFINITY, dtw.distancia(1, new double[0], B)[0]);
        // Rows act as points, so only (0,0) against (3,4) costs anything: sqrt(9+16) = 5.
        assertEquals(5.0, dtw.distancia(1, new double[][]{{0, 0}, {0, 0}}, new double[][]{{0, 0}, {3, 4}})[0]);
        final MWException e = assertThrows(MWException.class, () -> dtw.distancia(1, A, B, A));
        assertTrue(e.getMessage().contains("called with too many inputs"));
        dtw.dispose();
    }

    @Test
    public void folderAndExtractLocation() throws Exception
    {
        final File folder = tmp.newFolder();
        // This M-file returns 42, so getting 42 back proves that the folder given to the
        // constructor is used in place of the packaged function.
        Files.write(new File(folder, "distancia.m").toPath(), "function d = distancia(a, b)\nd = 42;\n".getBytes());
        assertArrayEquals(new Object[]{42.0}, new Dtw(folder.getPath()).distancia(1, A, B));
        final File extract = tmp.newFolder();
        // Only an extract location is set, with a null source, yet the call still gives 6.
        final Dtw dtw = new Dtw(new MWComponentOptions(new MWCtfExtractLocation(extract.getPath()), null));
        assertArrayEquals(new Object[]{6.0}, dtw.distancia(1, A, B));
        // The M-file is extracted into a subfolder named by the component id under the given
        // location.
        assertTrue(new File(extract, "dtw_7220606C3CC7966C9B8D8518F3967ACF/distancia.m").isFile());
    }

    @Test
    public void disposeReleasesInstances() throws Exception
    {
        final Dtw a = new Dtw(), b = new Dtw(), c = new Dtw();
        // Disposing a must not affect b, which still answers below.
        a.dispose();
        assertThrows(MWException.class, () -> a.distancia(1, A, B));
        assertArrayEquals(new Object[]{6.0}, b.distancia(1, A, B));
        // This stops b and c as well, even though c was never called.
        Dtw.disposeAllInstances();
        assertThrows(MWException.class, () -> b.distancia(1, A, B));
        assertThrows(MWException.class, () -> c.distancia(1, A, B));
    }

    @Test
    public void remoteCalls() throws Exception
    {
        // Exported stubs then carry the loopback address, which the lookup below can reach.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        final int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again so the
        // registry can take that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final Registry registry = LocateRegistry.createRegistry(port);
        final Dtw dtw = new Dtw();
        try {
            registry.bind("dtw", UnicastRemoteObject.exportObject(dtw, 0));
            // The stub is fetched through a client-side registry, so the calls below really go
            // over RMI.
            final DtwRemote remote = (DtwRemote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("dtw");
            assertArrayEquals(new Object[]{6.0}, remote.distancia(1, A, B));
            remote.dispose();
            // Disposing through the remote stub disposes the server-side instance, so direct calls
            // now fail too.
            assertThrows(MWException.class, () -> dtw.distancia(1, A, B));
        } finally {
            // Unexporting with force=true releases the object and the registry port even if calls
            // are pending, so other tests can bind again.
            UnicastRemoteObject.unexportObject(dtw, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
