/*
 * Reports which properties of an extended form cannot be changed by the current extension, for use
 * in the designer. Both public entry points run the same guards, then walk the parent entity's
 * fields and entries and/or the parent form's controls, check each candidate property, and collect
 * one single-entry map per locked property. Three private helpers differ only in how they choose
 * the ISV to test and what value they record. mergeMaps then folds that list into one map from
 * element id to a list of locked properties. A tenant flag also decides whether Java plugins are
 * disabled.
 */
package kd.bos.devportal.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.isv.ISVService;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.EntryEntity;
import kd.bos.metadata.entity.commonfield.AttachmentField;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.extensible.ExtLockTypeEnum;
import kd.bos.metadata.extensible.ExtensibleDao;
import kd.bos.metadata.filter.CommonFilterColumnAp;
import kd.bos.metadata.filter.CustomFilterColumnAp;
import kd.bos.metadata.filter.SchemeFilterColumnAp;
import kd.bos.metadata.form.BillFormAp;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.cardentry.CardEntryFieldAp;
import kd.bos.metadata.form.control.AttachmentPanelAp;
import kd.bos.metadata.form.control.EntryFieldAp;
import kd.bos.metadata.form.control.FieldAp;
import kd.bos.metadata.form.control.FlatFieldAp;
import kd.bos.metadata.list.ListGridViewAp;
import kd.bos.session.SystemPropertyUtils;

public class DesignerUtils {
    /**
     * Built once in the static block from the standard ISVs plus "test" and "kdtest", passed
     * through a set so there are no duplicates; the list order is therefore not defined and only
     * contains() is used on it.
     */
    public static final List<String> ISV_LIST;

    /**
     * Form-control variant: the control is looked up in the given form metadata rather than the
     * entity, and on a special lock it records {"Lock": oriLock}, a map holding the control's own
     * lock string, instead of a property-name set.
     */
    private static void assembleFiledSpecialPropsLockList(String oriLock, FormMetadata formMetadata, EntityMetadata metadata, String fieldId, String propertyNumber, List<Map<String, Object>> fieldPropsLockList, String masterIsv) {
        ControlAp<?> item = formMetadata.getItem(fieldId);
        String fieldIsv = "";
        if (item != null) {
            fieldIsv = item.getIsv();
        }
        // Locks are recorded only for elements owned by one of ISV_LIST whose ISV differs from the
        // extension's own ISV.
        if (ISV_LIST.contains(fieldIsv) && !StringUtils.equals(metadata.getIsv(), fieldIsv)) {
            Map<String, Object> fieldLockType = new HashMap<>(1);
            // The lock type is always queried with the "Field" category and the master form's ISV;
            // any result other than speciallock adds nothing.
            ExtLockTypeEnum lockType = ExtensibleDao.getExtLockType(metadata, "Field", metadata.getModelType(), fieldId, propertyNumber, masterIsv);
            if (ExtLockTypeEnum.speciallock.equals(lockType)) {
                Map<String, String> oriLockProp = new HashMap<>(1);
                oriLockProp.put("Lock", oriLock);
                fieldLockType.put(fieldId, oriLockProp);
                fieldPropsLockList.add(fieldLockType);
            }
        }
    }

    /**
     * Entity-item variant: the ISV is taken from the entity item with this id, and the recorded
     * value is a one-element set holding propertyNumber, e.g. {"f1": {"MustInput"}}.
     */
    private static void assembleFiledPropsLockList(EntityMetadata metadata, String fieldId, String propertyNumber, List<Map<String, Object>> fieldPropsLockList, String masterIsv) {
        EntityItem<?> entityItem = metadata.getItemById(fieldId);
        String fieldIsv = "";
        if (entityItem != null) {
            fieldIsv = entityItem.getIsv();
        }
        if (ISV_LIST.contains(fieldIsv) && !StringUtils.equals(metadata.getIsv(), fieldIsv)) {
            Map<String, Object> fieldLockType = new HashMap<>(1);
            ExtLockTypeEnum lockType = ExtensibleDao.getExtLockType(metadata, "Field", metadata.getModelType(), fieldId, propertyNumber, masterIsv);
            if (ExtLockTypeEnum.speciallock.equals(lockType)) {
                Set<String> props = new HashSet<>(1);
                props.add(propertyNumber);
                fieldLockType.put(fieldId, props);
                fieldPropsLockList.add(fieldLockType);
            }
        }
    }

    /**
     * Form-level variant: it does not look up the element at all, so the master form's ISV alone
     * decides whether the lock type is checked; the record has the same one-element-set shape as
     * the entity variant.
     */
    private static void assembleFormPropsLockList(EntityMetadata metadata, String fieldId, String propertyNumber, List<Map<String, Object>> fieldPropsLockList, String masterIsv) {
        if (ISV_LIST.contains(masterIsv) && !StringUtils.equals(metadata.getIsv(), masterIsv)) {
            Map<String, Object> fieldLockType = new HashMap<>(1);
            ExtLockTypeEnum lockType = ExtensibleDao.getExtLockType(metadata, "Field", metadata.getModelType(), fieldId, propertyNumber, masterIsv);
            if (ExtLockTypeEnum.speciallock.equals(lockType)) {
                Set<String> props = new HashSet<>(1);
                props.add(propertyNumber);
                fieldLockType.put(fieldId, props);
                fieldPropsLockList.add(fieldLockType);
            }
        }
    }

    /**
     * Folds the single-entry maps into id -> list of values, keeping list order and duplicates. A
     * set value is unwrapped to its first element, which works because every helper stores exactly
     * one element. A lock-string map is kept as is. Example: [{f1:{MustInput}}, {f1:{FireUpdEvt}},
     * {c2:{Lock:x}}] gives {f1:[MustInput, FireUpdEvt], c2:[{Lock:x}]}. An empty input gives an
     * empty map.
     */
    private static Map<String, Object> mergeMaps(List<Map<String, Object>> listOfMaps) {
        Map<String, Object> result = new HashMap<>();
        for (Map<String, Object> map : listOfMaps) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Set) {
                    value = ((Set) value).toArray()[0];
                }
                if (result.containsKey(key)) {
                    // The cast holds because this method only ever puts ArrayList values into
                    // result.
                    List<Object> values = (List) result.get(key);
                    values.add(value);
                } else {
                    List<Object> values = new ArrayList<>();
                    values.add(value);
                    result.put(key, values);
                }
            }
        }
        return result;
    }

    static {
        // Copying into a new HashSet lets the two extra ISVs be added without altering whatever
        // collection the service returned.
        Set<String> isvSet = new HashSet<>(ISVService.getStandardIsvs());
        isvSet.add("test");
        isvSet.add("kdtest");
        ISV_LIST = new ArrayList<>(isvSet);
    }

    public static Map<String, Object> getSpecialPropsExtensible(String entityId) {
        // Delegates with a null view; the view plays no part in the result.
        return getSpecialPropsExtensible(entityId, null);
    }

    /**
     * Returns null when any guard fails, and otherwise a possibly empty map from element id to
     * locked properties. The entity pass runs before the form pass, so an id found in both gets
     * the entity entries first in its list.
     */
    public static Map<String, Object> getSpecialPropsExtensible(String entityId, IFormView view) {
        // The tenant property defaults to true, so the check runs unless a tenant turns it off.
        boolean enableExtControl = SystemPropertyUtils.getBooleanExt(RequestContext.get().getTenantId(), "bos.enable.extcontrol", true);
        if (!enableExtControl) {
            return null;
        }
        if (StringUtils.isBlank(entityId)) {
            return null;
        }
        EntityMetadata metadata = (EntityMetadata) MetadataDao.readMeta(entityId, MetaCategory.Entity);
        if (metadata == null) {
            return null;
        }
        // Only metadata whose dev type is the string "2" goes on.
        if (!"2".equals(metadata.getDevType())) {
            return null;
        }
        if (!metadata.isEnableGlobalExtLimits()) {
            return null;
        }

        // The master form's ISV is passed to every lock lookup below and is the deciding ISV for
        // form-level records.
        FormMetadata formMetadata = (FormMetadata) MetadataDao.readMeta(metadata.getMasterId(), MetaCategory.Form);
        String masterIsv = formMetadata.getIsv();
        List<Map<String, Object>> fieldPropsLockList = new ArrayList<>(10);
        // Candidate properties are read from the parent entity, where the property is set, while
        // the lock itself is queried on the extension's metadata.
        EntityMetadata originalMetadata = (EntityMetadata) MetadataDao.readMeta(metadata.getParentId(), MetaCategory.Entity);
        for (EntityItem<?> item : originalMetadata.getItems()) {
            // A field can add up to three records: MustInput, ComboValueCheck for combos with
            // value checking, and ExtendName for attachments with an extension name.
            if (item instanceof Field) {
                if (((Field) item).isMustInput()) {
                    assembleFiledPropsLockList(metadata, item.getId(), "MustInput", fieldPropsLockList, masterIsv);
                }
                if (item instanceof ComboField && ((ComboField) item).isComboValueCheck()) {
                    assembleFiledPropsLockList(metadata, item.getId(), "ComboValueCheck", fieldPropsLockList, masterIsv);
                }
                if (item instanceof AttachmentField && !StringUtils.isBlank(((AttachmentField) item).getExtendName())) {
                    assembleFiledPropsLockList(metadata, item.getId(), "ExtendName", fieldPropsLockList, masterIsv);
                }
            } else if (item instanceof EntryEntity) {
                if (((EntryEntity) item).isEntryMustInput()) {
                    assembleFiledPropsLockList(metadata, item.getId(), "EntryMustInput", fieldPropsLockList, masterIsv);
                }
                if (StringUtils.isNotBlank(((EntryEntity) item).getKeyFieldId())) {
                    assembleFiledPropsLockList(metadata, item.getId(), "KeyFieldId", fieldPropsLockList, masterIsv);
                }
            }
        }

        // Second pass over the parent form's controls.
        FormMetadata oriFormMeta = (FormMetadata) MetadataDao.readMeta(metadata.getParentId(), MetaCategory.Form);
        for (ControlAp<?> control : oriFormMeta.getItems()) {
            // The root FormAp is skipped for the Lock check, but it still goes through the type
            // tests below.
            if (!(control instanceof FormAp)) {
                String oriLock = control.getLock();
                if (StringUtils.isNotBlank(oriLock)) {
                    assembleFiledSpecialPropsLockList(oriLock, oriFormMeta, metadata, control.getId(), "Lock", fieldPropsLockList, masterIsv);
                }
            }
            if (control instanceof FieldAp && ((FieldAp) control).isFireUpdEvt()) {
                assembleFiledPropsLockList(metadata, control.getId(), "FireUpdEvt", fieldPropsLockList, masterIsv);
            }
            // Flat field controls inherit MustInput from their bound field in the parent entity,
            // but the record is keyed by the control id, not the field id.
            if (control instanceof FlatFieldAp) {
                String fieldId = ((FlatFieldAp) control).getFieldId();
                EntityItem<?> entityItem = originalMetadata.getItemById(fieldId);
                if (entityItem instanceof Field && ((Field) entityItem).isMustInput()) {
                    assembleFiledPropsLockList(metadata, control.getId(), "MustInput", fieldPropsLockList, masterIsv);
                }
            }
            // F7MultipleSelect is recorded when multi-select is switched off, for both entry-field
            // and card-entry-field controls.
            if (control instanceof EntryFieldAp && !((EntryFieldAp) control).isF7MultipleSelect()) {
                assembleFiledPropsLockList(metadata, control.getId(), "F7MultipleSelect", fieldPropsLockList, masterIsv);
            }
            if (control instanceof CardEntryFieldAp && !((CardEntryFieldAp) control).isF7MultipleSelect()) {
                assembleFiledPropsLockList(metadata, control.getId(), "F7MultipleSelect", fieldPropsLockList, masterIsv);
            }
            // Attachment panels use the form-level helper, so the master ISV decides, not the
            // panel's own ISV.
            if (control instanceof AttachmentPanelAp && !StringUtils.isBlank(((AttachmentPanelAp) control).getExtendName())) {
                assembleFormPropsLockList(metadata, control.getId(), "ExtendName", fieldPropsLockList, masterIsv);
            }
        }

        return mergeMaps(fieldPropsLockList);
    }

    /**
     * Same guards as getSpecialPropsExtensible, but only form controls are scanned, chosen by
     * metaType.
     */
    public static Map<String, Object> getListSpecialPropsExtensible(String entityId, IFormView view, DesignerMetaType metaType) {
        boolean enableExtControl = SystemPropertyUtils.getBooleanExt(RequestContext.get().getTenantId(), "bos.enable.extcontrol", true);
        if (!enableExtControl) {
            return null;
        }
        if (StringUtils.isBlank(entityId)) {
            return null;
        }
        EntityMetadata metadata = (EntityMetadata) MetadataDao.readMeta(entityId, MetaCategory.Entity);
        if (metadata == null) {
            return null;
        }
        if (!"2".equals(metadata.getDevType())) {
            return null;
        }
        if (!metadata.isEnableGlobalExtLimits()) {
            return null;
        }
        FormMetadata formMetadata = (FormMetadata) MetadataDao.readMeta(metadata.getMasterId(), MetaCategory.Form);
        String masterIsv = formMetadata.getIsv();
        List<Map<String, Object>> fieldPropsLockList = new ArrayList<>(10);
        FormMetadata oriFormMeta = (FormMetadata) MetadataDao.readMeta(metadata.getParentId(), MetaCategory.Form);
        // For list and mobile types the parent form is swapped for the matching sub-metadata, and
        // its extension elements are copied onto the entity metadata object that the lock lookups
        // below receive.
        if (metaType != DesignerMetaType.FORM) {
            oriFormMeta = getMetadata(oriFormMeta, metaType);
            if (oriFormMeta != null) {
                metadata.setExtElements(oriFormMeta.getExtElements());
            }
        }
        // A null sub-metadata skips the scan, so the result is an empty map rather than null.
        if (oriFormMeta != null) {
            for (ControlAp<?> control : oriFormMeta.getItems()) {
                if (!(control instanceof FormAp)) {
                    String oriLock = control.getLock();
                    if (StringUtils.isNotBlank(oriLock)) {
                        // Unlike the entity variant, Lock here is recorded as the property name
                        // "Lock" under the master ISV, not as the control's lock string.
                        assembleFormPropsLockList(metadata, control.getId(), "Lock", fieldPropsLockList, masterIsv);
                    }
                }
                // DetailEntry is recorded for list grids that are not set to show detail entries.
                if (control instanceof ListGridViewAp && !((ListGridViewAp) control).isDetailEntry()) {
                    assembleFormPropsLockList(metadata, control.getId(), "DetailEntry", fieldPropsLockList, masterIsv);
                }
                // The filter column types are tried in this order and only the first match is
                // checked, each adding MustInput when it is required.
                if (control instanceof CommonFilterColumnAp) {
                    if (((CommonFilterColumnAp) control).isMustInput()) {
                        assembleFormPropsLockList(metadata, control.getId(), "MustInput", fieldPropsLockList, masterIsv);
                    }
                } else if (control instanceof SchemeFilterColumnAp) {
                    if (((SchemeFilterColumnAp) control).isMustInput()) {
                        assembleFormPropsLockList(metadata, control.getId(), "MustInput", fieldPropsLockList, masterIsv);
                    }
                } else if (control instanceof CustomFilterColumnAp) {
                    if (((CustomFilterColumnAp) control).isMustInput()) {
                        assembleFormPropsLockList(metadata, control.getId(), "MustInput", fieldPropsLockList, masterIsv);
                    }
                }
            }
        }
        return mergeMaps(fieldPropsLockList);
    }

    /**
     * FORM or null returns the input unchanged. LIST, MOB and MOBLIST return the matching
     * sub-metadata of a bill form root. Any other root type or meta type gives null.
     */
    private static FormMetadata getMetadata(FormMetadata metadata, DesignerMetaType metaType) {
        if (metaType == DesignerMetaType.FORM || metaType == null) {
            return metadata;
        }
        FormAp rootAp = metadata.getRootAp();
        if (rootAp instanceof BillFormAp) {
            if (metaType == DesignerMetaType.LIST) {
                return ((BillFormAp) rootAp).getListMeta();
            } else if (metaType == DesignerMetaType.MOB) {
                return ((BillFormAp) rootAp).getMobMeta();
            } else if (metaType == DesignerMetaType.MOBLIST) {
                return ((BillFormAp) rootAp).getMobListMeta();
            }
        }
        return null;
    }

    /**
     * Reads a tenant-scoped flag that defaults to false, so Java plugins stay enabled unless the
     * tenant sets it.
     */
    public static boolean isDisableJavaPlugin() {
        return SystemPropertyUtils.getBooleanExt(RequestContext.get().getTenantId(), "bos_devp_disablejava", false);
    }
}
