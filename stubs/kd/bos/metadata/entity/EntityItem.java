// Stand-in for the platform's entity item model.
package kd.bos.metadata.entity;

public class EntityItem<T> {
    private String id;
    private String isv;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIsv() { return isv; }
    public void setIsv(String isv) { this.isv = isv; }
}
