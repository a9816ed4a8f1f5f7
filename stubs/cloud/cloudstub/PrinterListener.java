// Stand-in for a network-port (网口) receipt printer: a TCP listener on 127.0.0.1 that keeps every
// byte it is sent, so a test can read back the ESC/POS commands that reached the printer.
package cloudstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PrinterListener {

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private PrinterListener(ServerSocket server) {
        this.server = server;
    }

    /** Listens on a free loopback port. */
    public static PrinterListener start() throws IOException {
        PrinterListener printer = new PrinterListener(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(printer::accept, "printer-listener");
        thread.setDaemon(true);
        thread.start();
        return printer;
    }

    public int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> read(socket), "printer-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                synchronized (received) {
                    received.write(buffer, 0, n);
                }
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    /** All bytes received so far. */
    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public void stop() throws IOException {
        server.close();
    }
}
