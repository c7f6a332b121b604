// Stand-in for the platform's entity metadata model.
package kd.bos.metadata.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EntityMetadata {
    private String isv;
    private String modelType;
    private String devType;
    private boolean enableGlobalExtLimits;
    private String masterId;
    private String parentId;
    private List<EntityItem<?>> items = new ArrayList<>();
    private Map<String, Map<String, String>> extElements = new HashMap<>();

    public EntityItem<?> getItemById(String id) {
        for (EntityItem<?> item : items) {
            if (Objects.equals(id, item.getId())) {
                return item;
            }
        }
        return null;
    }

    public String getIsv() { return isv; }
    public void setIsv(String isv) { this.isv = isv; }
    public String getModelType() { return modelType; }
    public void setModelType(String modelType) { this.modelType = modelType; }
    public String getDevType() { return devType; }
    public void setDevType(String devType) { this.devType = devType; }
    public boolean isEnableGlobalExtLimits() { return enableGlobalExtLimits; }
    public void setEnableGlobalExtLimits(boolean enableGlobalExtLimits) { this.enableGlobalExtLimits = enableGlobalExtLimits; }
    public String getMasterId() { return masterId; }
    public void setMasterId(String masterId) { this.masterId = masterId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public List<EntityItem<?>> getItems() { return items; }
    public void setItems(List<EntityItem<?>> items) { this.items = items; }
    public Map<String, Map<String, String>> getExtElements() { return extElements; }
    public void setExtElements(Map<String, Map<String, String>> extElements) { this.extElements = extElements; }
}
