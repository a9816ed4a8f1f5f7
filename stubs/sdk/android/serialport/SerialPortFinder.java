// Stand-in for android.serialport.SerialPortFinder (android-serialport-api): lists the serial devices found
// in the folder SerialPort reads /dev/ from (system property "serialport.dir"), as "/dev/<name>" paths.
package android.serialport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerialPortFinder {

    /**
     * The library finds serial devices through the drivers listed in /proc/tty/drivers; this stub
     * matches only these fixed name prefixes and labels every device "serial".
     */
    private static final String[] PREFIXES = {"ttyS", "ttyUSB", "ttyACM", "ttymxc", "ttyGS"};

    private List<String> names() {
        List<String> list = new ArrayList<>();
        String[] files = SerialPort.map(new File("/dev/x")).getParentFile().list();
        if (files != null) {
            Arrays.sort(files);
            for (String name : files) {
                for (String prefix : PREFIXES) {
                    if (name.startsWith(prefix) && !name.endsWith(".out")) {
                        list.add(name);
                        break;
                    }
                }
            }
        }
        return list;
    }

    public String[] getAllDevices() {
        List<String> list = new ArrayList<>();
        for (String name : names()) {
            list.add(name + " (serial)");
        }
        return list.toArray(new String[0]);
    }

    public String[] getAllDevicesPath() {
        List<String> list = new ArrayList<>();
        for (String name : names()) {
            list.add("/dev/" + name);
        }
        return list.toArray(new String[0]);
    }
}
