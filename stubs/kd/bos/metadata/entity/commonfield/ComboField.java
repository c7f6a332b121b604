// Stand-in for the platform's combo field model.
package kd.bos.metadata.entity.commonfield;

public class ComboField extends Field {
    private boolean comboValueCheck;

    public boolean isComboValueCheck() { return comboValueCheck; }
    public void setComboValueCheck(boolean comboValueCheck) { this.comboValueCheck = comboValueCheck; }
}
