// Stand-in for the platform's form metadata model.
package kd.bos.metadata.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FormMetadata {
    private String isv;
    private List<ControlAp<?>> items = new ArrayList<>();
    private Map<String, Map<String, String>> extElements = new HashMap<>();

    public ControlAp<?> getItem(String id) {
        for (ControlAp<?> item : items) {
            if (Objects.equals(id, item.getId())) {
                return item;
            }
        }
        return null;
    }

    public FormAp<?> getRootAp() {
        for (ControlAp<?> item : items) {
            if (item instanceof FormAp) {
                return (FormAp<?>) item;
            }
        }
        return null;
    }

    public String getIsv() { return isv; }
    public void setIsv(String isv) { this.isv = isv; }
    public List<ControlAp<?>> getItems() { return items; }
    public void setItems(List<ControlAp<?>> items) { this.items = items; }
    public Map<String, Map<String, String>> getExtElements() { return extElements; }
    public void setExtElements(Map<String, Map<String, String>> extElements) { this.extElements = extElements; }
}
