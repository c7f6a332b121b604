// Stand-in for the platform's form control model.
package kd.bos.metadata.form;

public class ControlAp<T> {
    private String id;
    private String isv;
    private String lock;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIsv() { return isv; }
    public void setIsv(String isv) { this.isv = isv; }
    public String getLock() { return lock; }
    public void setLock(String lock) { this.lock = lock; }
}
