// Stand-in for the platform's form view: nothing of it is called.
package kd.bos.form;

public interface IFormView {
}
