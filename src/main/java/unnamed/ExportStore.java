package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The export store: the publisher's removed packages with their removal times, kept in the app's
 * files/uninstall, which the ContentProvider serves to the publisher's other apps.
 */
public final class ExportStore {
    /**
     * The store as last loaded or saved.
     */
    public static Properties properties = new Properties();

    public static File file(Context context) {
        return new File(context.getFilesDir(), "uninstall");
    }

    public static Properties load(Context context) throws IOException {
        Properties loaded = new Properties();
        File file = file(context);
        // A missing file gives an empty store, not an error.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                loaded.load(in);
            }
        }
        // Replaced only after a full read; a read error keeps the previous store.
        properties = loaded;
        return loaded;
    }

    public static void save(Context context, Properties store) throws IOException {
        // Overwrites the whole file; properties changes only after the write succeeds.
        try (OutputStream out = new FileOutputStream(file(context))) {
            store.store(out, null);
        }
        properties = store;
    }
}
