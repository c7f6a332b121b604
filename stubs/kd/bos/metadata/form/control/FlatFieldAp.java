// Stand-in for the platform's flat field control model.
package kd.bos.metadata.form.control;

public class FlatFieldAp extends FieldAp {
    private String fieldId;

    public String getFieldId() { return fieldId; }
    public void setFieldId(String fieldId) { this.fieldId = fieldId; }
}
