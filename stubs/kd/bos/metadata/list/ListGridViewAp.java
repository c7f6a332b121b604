// Stand-in for the platform's list grid control model.
package kd.bos.metadata.list;

import kd.bos.metadata.form.ControlAp;

public class ListGridViewAp extends ControlAp<Object> {
    private boolean detailEntry;

    public boolean isDetailEntry() { return detailEntry; }
    public void setDetailEntry(boolean detailEntry) { this.detailEntry = detailEntry; }
}
