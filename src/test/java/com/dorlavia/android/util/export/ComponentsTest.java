/*
 * Robolectric tests of the export components and a service. A removed-package broadcast makes
 * PackageReceiver record that package and its removal time as a properties entry in
 * files/uninstall, and ContentProvider serves that file read-only under the export authority. The
 * receiver for the export action takes that broadcast and does nothing, the install referrer
 * broadcast fans out to two receivers whose static lists record it, and NotificationService posts
 * and cancels notification 0. Static receiver state is cleared after each test.
 */
package com.dorlavia.android.util.export;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.dorlavia.android.util.services.NotificationService;

import com.google.android.apps.analytics.AnalyticsReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private static final String AUTHORITY = "com.dorlavia.siren.free.export";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one file the package receiver writes and the provider serves.
     */
    private final File store = new File(app.getFilesDir(), "uninstall");

    @After
    public void reset() {
        // Static fields outlive a test, so the received lists and the injected failure are cleared
        // after each one.
        AnalyticsReceiver.received.clear();
        AnalyticsReceiver.failure = null;
        com.google.ads.InstallReceiver.received.clear();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper delivers it before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The manifest's PackageReceiver stores a removed com.dorlavia package with its removal time.
    @Test
    public void packageRemovalIsStored() throws Exception {
        // The host registers manifest receivers by action only: hand the intent to the one it holds.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_REMOVED)).get(0);
        // Taken before the call, so the stored time must fall between it and the clock read after.
        long before = System.currentTimeMillis();
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.dorlavia.other")));
        Properties stored = new Properties();
        stored.load(new FileInputStream(store));
        // The property key is the removed package's name and its value the removal time in ms.
        long at = Long.parseLong(stored.getProperty("com.dorlavia.other"));
        assertTrue(at >= before && at <= System.currentTimeMillis());
    }

    // Other packages, other actions and an intent without data leave the store unchanged, no crash.
    @Test
    public void otherBroadcastsLeaveStoreUnchanged() throws Exception {
        PackageReceiver receiver = new PackageReceiver();
        // A wrong package prefix, a wrong action and a missing data URI follow; none of them may
        // create the file.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.dorlavia.x")));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED));
        assertFalse(store.exists());
    }

    // The provider, reached by its authority, serves files/uninstall read-only; other URIs get null.
    @Test
    public void providerServesUninstallFileReadOnly() throws Exception {
        // Registers the provider under the authority so the resolver routes these URIs to it.
        Robolectric.setupContentProvider(ContentProvider.class, AUTHORITY);
        try (FileOutputStream out = new FileOutputStream(store)) {
            out.write("com.dorlavia.x=5\n".getBytes());
        }
        ContentResolver resolver = app.getContentResolver();
        Uri base = Uri.parse("content://" + AUTHORITY + "/");
        ParcelFileDescriptor fd = resolver.openFileDescriptor(Uri.parse(base + "uninstall"), "r");
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            // One read into a 64-byte buffer returns the whole file, the 17-byte line written
            // above.
            assertEquals(17, in.read(new byte[64]));
            try {
                // The descriptor was opened for reading only, so writing through it fails with
                // IOException.
                new FileOutputStream(fd.getFileDescriptor()).write(1);
                fail("writable");
            } catch (IOException expected) {
            }
        }
        // Any path other than uninstall gets no descriptor.
        assertNull(resolver.openFileDescriptor(Uri.parse(base + "other"), "r"));
        // Query, type and insert give null; delete and update report 0 rows.
        assertNull(resolver.query(base, null, null, null, null));
        assertNull(resolver.getType(base));
        assertNull(resolver.insert(base, null));
        assertEquals(0, resolver.delete(base, null, null));
        assertEquals(0, resolver.update(base, null, null, null));
    }

    // Without the store file the provider throws FileNotFoundException rather than returning null.
    @Test(expected = FileNotFoundException.class)
    public void providerMissingFileThrows() throws Exception {
        Robolectric.setupContentProvider(ContentProvider.class, AUTHORITY);
        // No file was written in this test, so opening uninstall throws.
        app.getContentResolver().openFileDescriptor(Uri.parse("content://" + AUTHORITY + "/uninstall"), "r");
    }

    // The manifest's DorlaviaReceiver takes the export broadcast and does nothing with it.
    @Test
    public void dorlaviaReceiverIgnores() {
        Intent intent = new Intent("com.dorlavia.action.EXPORT");
        // Checks the manifest routes the action to this receiver before the broadcast is sent.
        assertTrue(shadowOf(app).getReceiversForIntent(intent).get(0) instanceof DorlaviaReceiver);
        broadcast(intent);
        assertFalse(store.exists());
    }

    // The install referrer reaches both SDK receivers; a failure of the first is only logged.
    @Test
    public void installReferrerReachesBothReceivers() {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm");
        broadcast(intent);
        assertEquals("utm", AnalyticsReceiver.received.get(0).getStringExtra("referrer"));
        assertEquals("utm", com.google.ads.InstallReceiver.received.get(0).getStringExtra("referrer"));
        // Makes the first receiver fail on its next broadcast.
        AnalyticsReceiver.failure = new IllegalStateException("down");
        broadcast(intent);
        assertEquals(1, AnalyticsReceiver.received.size());
        // The failed delivery is not added to the first list, yet the second receiver still gets
        // it: two deliveries in all.
        assertEquals(2, com.google.ads.InstallReceiver.received.size());
    }

    // The service posts notification 0 when created, binds, is sticky and cancels it when destroyed.
    @Test
    public void notificationServiceLifecycle() {
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Creating the service alone posted notification 0.
        assertNotNull(shadowOf(nm).getNotification(0));
        assertNotNull(controller.get().onBind(new Intent()));
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, 0, 1));
        controller.destroy();
        // Destroying the service cancelled notification 0.
        assertNull(shadowOf(nm).getNotification(0));
    }
}
