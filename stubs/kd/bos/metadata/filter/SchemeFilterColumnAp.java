// Stand-in for the platform's filter column control model.
package kd.bos.metadata.filter;

import kd.bos.metadata.form.ControlAp;

public class SchemeFilterColumnAp extends ControlAp<Object> {
    private boolean mustInput;

    public boolean isMustInput() { return mustInput; }
    public void setMustInput(boolean mustInput) { this.mustInput = mustInput; }
}
