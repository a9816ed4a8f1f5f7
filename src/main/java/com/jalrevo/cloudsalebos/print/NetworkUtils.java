/*
 * Checks whether an IP address answers by running the system ping command once and reading its
 * output.
 */
package com.jalrevo.cloudsalebos.print;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtils {
    /**
     * Returns true only when ping prints some output and that output nowhere contains "100%". The
     * exit status is not read, and an IOException while starting or reading the process gives
     * false.
     */
    public static boolean isIpReachable(String ip) {
        boolean isConn = false;
        Runtime runtime = Runtime.getRuntime();
        InputStream in = null;
        BufferedReader bufReader = null;
        try {
            // the address is passed as a single argument so it cannot add options to the command
            Process proc = runtime.exec(new String[]{"ping", "-c", "1", "-w", "3", String.valueOf(ip)});
            in = proc.getInputStream();
            bufReader = new BufferedReader(
                    new InputStreamReader(in));
            String line = null;
            StringBuffer buffer = new StringBuffer();
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            bufReader.close();
            if (buffer.toString().indexOf("100%") == -1) {
                if (buffer.toString().equals("")) {
                    isConn = false;
                } else {
                    isConn = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isConn;
    }

}
