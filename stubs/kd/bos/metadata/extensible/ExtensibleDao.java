// Stand-in for the platform's extension-lock store: reads the lock type from the metadata's extension elements.
package kd.bos.metadata.extensible;

import java.util.Map;

import kd.bos.metadata.entity.EntityMetadata;

public class ExtensibleDao {
    public static ExtLockTypeEnum getExtLockType(EntityMetadata metadata, String type, String modelType, String id, String propertyNumber, String isv) {
        Map<String, String> props = metadata.getExtElements().get(id);
        String lockType = props == null ? null : props.get(propertyNumber);
        return lockType == null ? null : ExtLockTypeEnum.valueOf(lockType);
    }
}
