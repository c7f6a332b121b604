// Stand-in for the platform's request context: the tenant id is the system property tenant.id.
package kd.bos.context;

public class RequestContext {
    public static RequestContext get() {
        return new RequestContext();
    }

    public String getTenantId() {
        return System.getProperty("tenant.id");
    }
}
