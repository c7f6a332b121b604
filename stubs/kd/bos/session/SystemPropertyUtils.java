// Stand-in for the platform's tenant settings: reads the system property <tenantId>.<key>.
package kd.bos.session;

public class SystemPropertyUtils {
    public static boolean getBooleanExt(String tenantId, String key, boolean defaultValue) {
        String value = System.getProperty(tenantId + "." + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
