// Stand-in for the platform's ISV service: the standard ISVs are the comma-separated system property standard.isvs.
package kd.bos.isv;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ISVService {
    public static List<String> getStandardIsvs() {
        String isvs = System.getProperty("standard.isvs", "");
        return isvs.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(isvs.split(","));
    }
}
