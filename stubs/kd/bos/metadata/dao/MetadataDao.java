// Stand-in for the platform's metadata store: reads <id>.<category>.xml (XMLDecoder format) from the folder metadata.dir.
package kd.bos.metadata.dao;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

public class MetadataDao {
    public static Object readMeta(String id, MetaCategory category) {
        File file = new File(System.getProperty("metadata.dir"), id + "." + category + ".xml");
        if (!file.isFile()) {
            return null;
        }
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(file))) {
            return decoder.readObject();
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
}
