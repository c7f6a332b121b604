// Stand-in for the platform's attachment field model.
package kd.bos.metadata.entity.commonfield;

public class AttachmentField extends Field {
    private String extendName;

    public String getExtendName() { return extendName; }
    public void setExtendName(String extendName) { this.extendName = extendName; }
}
