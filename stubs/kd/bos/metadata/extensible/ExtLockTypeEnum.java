// Stand-in for the platform's extension lock types.
package kd.bos.metadata.extensible;

public enum ExtLockTypeEnum {
    lock, speciallock
}
