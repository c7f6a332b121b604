// Stand-in for the platform's entry entity model.
package kd.bos.metadata.entity;

public class EntryEntity extends EntityItem<Object> {
    private boolean entryMustInput;
    private String keyFieldId;

    public boolean isEntryMustInput() { return entryMustInput; }
    public void setEntryMustInput(boolean entryMustInput) { this.entryMustInput = entryMustInput; }
    public String getKeyFieldId() { return keyFieldId; }
    public void setKeyFieldId(String keyFieldId) { this.keyFieldId = keyFieldId; }
}
