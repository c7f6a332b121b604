import kd.bos.devportal.common.util.DesignerMetaType;
import kd.bos.devportal.common.util.DesignerUtils;

/**
 * Does the designer's part: args are an extension's entity id and, optionally, a DesignerMetaType
 * name. With the name it prints getListSpecialPropsExtensible for that type, without it
 * getSpecialPropsExtensible; then it prints isDisableJavaPlugin.
 */
public class DesignerUtilsExample {
    public static void main(String[] args) {
        if (args.length > 1) {
            System.out.println(DesignerUtils.getListSpecialPropsExtensible(args[0], null, DesignerMetaType.valueOf(args[1])));
        } else {
            System.out.println(DesignerUtils.getSpecialPropsExtensible(args[0]));
        }
        System.out.println("disableJavaPlugin: " + DesignerUtils.isDisableJavaPlugin());
    }
}
