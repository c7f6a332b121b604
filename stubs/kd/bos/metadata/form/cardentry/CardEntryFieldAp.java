// Stand-in for the platform's card entry field control model.
package kd.bos.metadata.form.cardentry;

import kd.bos.metadata.form.control.FieldAp;

public class CardEntryFieldAp extends FieldAp {
    private boolean f7MultipleSelect;

    public boolean isF7MultipleSelect() { return f7MultipleSelect; }
    public void setF7MultipleSelect(boolean f7MultipleSelect) { this.f7MultipleSelect = f7MultipleSelect; }
}
