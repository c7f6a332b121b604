/*
 * Checks DesignerUtils against XML metadata that MetadataDao reads from the folder named by the
 * system property metadata.dir, which is set to example/metadata before every test. Tenant
 * settings are system properties as well: tenant.id, plus flags named "<tenant>.<key>". Tests
 * change these directly, and the snapshot taken at construction is restored after each test so
 * nothing carries over.
 */
package kd.bos.devportal.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DesignerUtilsTest {
    /**
     * System.getProperties() returns the live table, so it is cloned; otherwise later setProperty
     * calls would change the snapshot too. JUnit builds a new instance for every test method, so
     * each snapshot holds the properties as they were just before that test.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    @Before
    public void useExampleMetadata() {
        System.setProperty("metadata.dir", "example/metadata");
    }

    @After
    public void restoreProperties() {
        // This drops tenant.id, the tenant flags and any metadata.dir change made by a test, so
        // the order in which tests run has no effect on the results.
        System.setProperties(saved);
    }

    @Test
    public void specialPropsOfParentFieldsEntriesAndControls() {
        Map<String, Object> expected = new HashMap<>();
        // Keys are field, entry or control ids, and values list the extensible properties found
        // for them. A field can carry several, as f1 does here.
        expected.put("f1", Arrays.asList("MustInput", "FireUpdEvt"));
        expected.put("combo1", Arrays.asList("ComboValueCheck"));
        expected.put("att1", Arrays.asList("ExtendName"));
        expected.put("entry1", Arrays.asList("EntryMustInput"));
        // The button's entry is a property-to-value map rather than a bare property name.
        expected.put("btn1", Arrays.asList(Collections.singletonMap("Lock", "edit")));
        expected.put("flat1", Arrays.asList("MustInput"));
        expected.put("ef1", Arrays.asList("F7MultipleSelect"));
        expected.put("cef1", Arrays.asList("F7MultipleSelect"));
        expected.put("attpanel", Arrays.asList("ExtendName"));
        assertEquals(expected, DesignerUtils.getSpecialPropsExtensible("ext_bill"));
    }

    @Test
    public void listSpecialPropsOfListControls() {
        Map<String, Object> expected = new HashMap<>();
        expected.put("grid", Arrays.asList("DetailEntry"));
        expected.put("filter1", Arrays.asList("MustInput"));
        assertEquals(expected, DesignerUtils.getListSpecialPropsExtensible("ext_bill", null, DesignerMetaType.LIST));
    }

    @Test
    public void disableJavaPluginIsTheTenantFlag() {
        // No tenant flag has been set at this point, so the result is expected to be false.
        assertFalse(DesignerUtils.isDisableJavaPlugin());
        System.setProperty("tenant.id", "t1");
        System.setProperty("t1.bos_devp_disablejava", "true");
        assertTrue(DesignerUtils.isDisableJavaPlugin());
    }

    @Test
    public void otherTypesScanTheirOwnControls() {
        // Under FORM, btn1 gives a bare "Lock", not the Lock-to-edit map that
        // getSpecialPropsExtensible reports for it.
        assertEquals(Collections.singletonMap("btn1", Arrays.asList("Lock")), DesignerUtils.getListSpecialPropsExtensible("ext_bill", null, DesignerMetaType.FORM));
        assertEquals(Collections.singletonMap("mobbtn", Arrays.asList("Lock")), DesignerUtils.getListSpecialPropsExtensible("ext_bill", null, DesignerMetaType.MOB));
        // Finding nothing gives an empty map, not null; null is expected only in the cases in
        // guardsGiveNull.
        assertEquals(Collections.emptyMap(), DesignerUtils.getListSpecialPropsExtensible("ext_bill", null, DesignerMetaType.MOBLIST));
    }

    /**
     * Both entry points must reject the same ids, so every guard case is checked on each of them.
     */
    private static void assertBothNull(String entityId) {
        assertNull(DesignerUtils.getSpecialPropsExtensible(entityId));
        assertNull(DesignerUtils.getListSpecialPropsExtensible(entityId, null, DesignerMetaType.LIST));
    }

    @Test
    public void guardsGiveNull() {
        // The first id is blank, and the second has no metadata file, for which readMeta returns
        // null.
        assertBothNull(" ");
        assertBothNull("missing");
        // These ids are read from a separate folder of metadata, each made to be turned away.
        System.setProperty("metadata.dir", "src/test/resources/guards");
        assertBothNull("dev1");
        assertBothNull("nolimits");
        System.setProperty("metadata.dir", "example/metadata");
        System.setProperty("tenant.id", "t1");
        // With this tenant flag false, ext_bill, which gives results in the other tests, must give
        // null.
        System.setProperty("t1.bos.enable.extcontrol", "false");
        assertBothNull("ext_bill");
    }
}
