package kd.bos.devportal.common.util;

/**
 * The designer part whose controls getListSpecialPropsExtensible scans: the form itself, or the
 * list, mobile or mobile-list metadata of a bill form.
 */
public enum DesignerMetaType {
    FORM, LIST, MOB, MOBLIST
}
