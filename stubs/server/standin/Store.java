// Stand-in for the app's servers (see StandInServer): the in-memory store the routes compute from.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Collections of JSON records (each with a string "id"), the settings, and the files served under
 * ViewUpFile/. All of it starts from seed.json: every array in it is a collection, "settings" an
 * object, and "images" maps file names to the colour of a small solid PNG made at start.
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject settings = new JsonObject();
    private int uploads;

    static Store seeded() {
        Store store = new Store();
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("standin/seed.json is not on the class path");
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().equals("settings")) {
                store.settings = entry.getValue().getAsJsonObject();
            } else if (entry.getKey().equals("images")) {
                for (Map.Entry<String, JsonElement> image : entry.getValue().getAsJsonObject().entrySet()) {
                    store.files.put(image.getKey(), png(Color.decode(image.getValue().getAsString())));
                }
            } else {
                List<JsonObject> records = store.all(entry.getKey());
                for (JsonElement record : entry.getValue().getAsJsonArray()) {
                    records.add(record.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The live list of a collection (created empty when the seed has none). */
    public List<JsonObject> all(String collection) {
        List<JsonObject> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<>();
            collections.put(collection, records);
        }
        return records;
    }

    /** The record of that id, or null. */
    public JsonObject find(String collection, String id) {
        for (JsonObject record : all(collection)) {
            if (record.has("id") && record.get("id").getAsString().equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** Adds the record under the next id: one more than the highest numeric id of the collection. */
    public JsonObject add(String collection, JsonObject record) {
        long max = 0;
        for (JsonObject other : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(other.get("id").getAsString()));
            } catch (RuntimeException e) {
                // an id that is no number takes no part in the count
            }
        }
        record.addProperty("id", String.valueOf(max + 1));
        all(collection).add(record);
        return record;
    }

    /** Sets the given fields on the record of that id; null when there is none. */
    public JsonObject update(String collection, String id, JsonObject fields) {
        JsonObject record = find(collection, id);
        if (record != null) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                record.add(field.getKey(), field.getValue());
            }
        }
        return record;
    }

    /** Removes the record of that id; false when there is none. */
    public boolean remove(String collection, String id) {
        return all(collection).remove(find(collection, id));
    }

    public String setting(String name) {
        return settings.has(name) ? settings.get(name).getAsString() : "";
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** Keeps an uploaded file under a new name with the original's extension, and returns that name. */
    public String saveFile(String originalName, byte[] bytes) {
        int dot = originalName.lastIndexOf('.');
        String name = "upload" + (++uploads) + (dot >= 0 ? originalName.substring(dot).toLowerCase() : "");
        files.put(name, bytes);
        return name;
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
