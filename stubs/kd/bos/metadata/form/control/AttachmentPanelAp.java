// Stand-in for the platform's attachment panel control model.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.ControlAp;

public class AttachmentPanelAp extends ControlAp<Object> {
    private String extendName;

    public String getExtendName() { return extendName; }
    public void setExtendName(String extendName) { this.extendName = extendName; }
}
