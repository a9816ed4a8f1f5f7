// Stand-in for android.serialport.SerialPort (the android-serialport-api library, which opens a tty through
// native code). The device path is opened as a plain file: reading it gives the frames a test wrote there
// (a read at the end of the file waits for more, as a serial line does), and what the app sends is appended
// to "<path>.out". A path under /dev/ is looked up in the folder named by the system property
// "serialport.dir" (default: <java.io.tmpdir>/serialport), so the host's own devices are never opened.
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    private final FileInputStream in;
    private final FileOutputStream out;
    private volatile boolean closed;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        File file = map(device);
        in = new FileInputStream(file);
        out = new FileOutputStream(file.getPath() + ".out", true);
    }

    static File map(File device) {
        String dir = System.getProperty("serialport.dir", new File(System.getProperty("java.io.tmpdir"), "serialport").getPath());
        String path = device.getPath();
        if (path.startsWith("/dev/")) {
            return new File(dir, path.substring(5));
        }
        return device;
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // 串口没有文件尾：读完已有数据后等新数据，关闭后才返回 -1
                while (!closed) {
                    int n = in.read(b, off, len);
                    if (n > 0) {
                        return n;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return -1;
                    }
                }
                return -1;
            }
        };
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() {
        closed = true;
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }
}
