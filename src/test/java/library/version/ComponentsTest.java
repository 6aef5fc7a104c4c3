/*
 * Checks component discovery from manifest metadata, transport backend lookup by name, building
 * the runtime graph from a context, and library version values. declareService adds or replaces a
 * service entry in Robolectric's package manager. Each test therefore declares exactly the
 * metadata it needs before creating the object under test.
 */
package library.version;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ServiceInfo;
import android.os.Bundle;

import app.printing.MultiHandler;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private final android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();

    private void declareService(Class<?> service, Bundle metaData) {
        ServiceInfo info = new ServiceInfo();
        info.name = service.getName();
        info.packageName = context.getPackageName();
        info.metaData = metaData;
        shadowOf(context.getPackageManager()).addOrUpdateService(info);
    }

    @Test
    public void discoveryListsTheRegistrarsInTheServicesMetaData() {
        Bundle metaData = new Bundle();
        metaData.putString("com.google.firebase.components:a.First", "com.google.firebase.components.ComponentRegistrar");
        metaData.putString("com.google.firebase.components:b.Second", "com.google.firebase.components.ComponentRegistrar");
        // Only keys with the components prefix whose value is the registrar marker count; this
        // entry and the next are left out, one for its value and one for its prefix.
        metaData.putString("com.google.firebase.components:c.NotMarked", "something else");
        metaData.putString("other:d.Unprefixed", "com.google.firebase.components.ComponentRegistrar");
        declareService(ComponentsTest.class, metaData);
        HashSet<String> names = new HashSet<String>();
        // The names come from the metadata of the service named by the class passed in.
        for (Object entry : new MultiHandler(0, context, new MultiTypeHolder(0, ComponentsTest.class)).discoverRegistrars()) {
            names.add(((discovery.RegistrarEntry) entry).name);
        }
        assertEquals(new HashSet<String>(Arrays.asList("a.First", "b.Second")), names);
        // A class with no declared service yields an empty list, not an error.
        assertEquals(0, new MultiHandler(0, context, new MultiTypeHolder(0, String.class)).discoverRegistrars().size());
    }

    @Test
    public void backendForGivesANewFactoryOfTheManifestsBackend() {
        MultiHandler registry = new MultiHandler(context);
        assertTrue(registry.backendFor("cct") instanceof CctBackendFactory);
        // Two calls give unequal objects, so a new factory is made on every lookup.
        assertNotEquals(registry.backendFor("cct"), registry.backendFor("cct"));
        // No backend is declared under legacy in this setup, so the lookup gives null.
        assertNull(registry.backendFor("legacy"));
    }

    @Test
    public void backendForSplitsNamesAndGivesNullForAClassThatIsMissing() {
        Bundle metaData = new Bundle();
        // The value is split on commas and trimmed, so legacy resolves despite its surrounding
        // spaces.
        metaData.putString("backend:" + CctBackendFactory.class.getName(), " cct, ,legacy ");
        metaData.putString("backend:no.Such", "missing");
        declareService(TransportBackendDiscovery.class, metaData);
        MultiHandler registry = new MultiHandler(context);
        assertTrue(registry.backendFor("legacy") instanceof CctBackendFactory);
        // The name points to a class that cannot be loaded, so the lookup gives null instead of
        // throwing.
        assertNull(registry.backendFor("missing"));
        // The map was read once and is kept.
        declareService(TransportBackendDiscovery.class, new Bundle());
        assertTrue(registry.backendFor("cct") instanceof CctBackendFactory);
    }

    @Test
    public void createComponentWiresTheRuntimeGraph() {
        runtime.RuntimeComponent component = new MultiTypeHolder(0, context).createComponent();
        store.EventStore events = (store.EventStore) component.storeProvider.get();
        // The store provider hands back the same store on each get.
        assertSame(events, component.storeProvider.get());
        assertSame(store.StoreConfig.DEFAULT, events.config);
        assertSame(context, events.schema.context);
        assertEquals("app.printing", events.packageName.get());
        backends.BackendContext registry = (backends.BackendContext) component.registryProvider.get();
        assertSame(context, registry.context);
        assertSame(context, registry.options.context);
        assertSame(component.runtimeProvider.get(), component.runtimeProvider.get());
        // Without a context the build fails with IllegalStateException and the message shown.
        assertEquals("android.content.Context must be set", assertThrows(IllegalStateException.class, () -> new MultiTypeHolder(0, null).createComponent()).getMessage());
    }

    @Test
    public void libraryVersionsCompareByValueAndReportWithTheExtrasHeldAside() {
        LibraryVersion a = new LibraryVersion("a", "1");
        assertEquals(new LibraryVersion("a", "1"), a);
        // Equal values give equal hash codes, so versions work as set and map keys.
        assertEquals(new LibraryVersion("a", "1").hashCode(), a.hashCode());
        assertNotEquals(new LibraryVersion("a", "2"), a);
        assertEquals("LibraryVersion{libraryName=a, version=1}", a.toString());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null)).getMessage());
        MultiTypeHolder extras = new MultiTypeHolder(0);
        LibraryVersionReport report = new LibraryVersionReport(new java.util.LinkedHashSet<LibraryVersion>(Arrays.asList(new LibraryVersion("a", "1"), new LibraryVersion("b", "2"))), extras);
        // describe joins name/version pairs with spaces in set order.
        assertEquals("a/1 b/2", report.describe());
        ((HashSet<LibraryVersion>) extras.value).add(new LibraryVersion("c", "3"));
        // A version added to the extras after the report was built still appears, so describe
        // reads the set each time.
        assertEquals("a/1 b/2 c/3", report.describe());
    }
}
