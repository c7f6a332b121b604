// Stand-in for the platform's root form control model.
package kd.bos.metadata.form;

public class FormAp<T> extends ControlAp<T> {
}
