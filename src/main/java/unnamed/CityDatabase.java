/*
 * Gives access to a city table shipped as an asset database. The constructor copies the asset into
 * the app's databases directory. loadCities and findCityId then each open that copy, query it and
 * close it, so they depend on the copy having been made. Cities come back sorted by pinyin, and
 * lookups match on a name fragment.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityDatabase {
    private Context context;
    private String databasePath;

    public CityDatabase(Context context) {
        this.context = context;
        // On devices whose data directory is /data, this yields /data/data/<package>/databases/,
        // ending in a separator so file names can be appended directly.
        databasePath = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath()
                + File.separator + context.getPackageName() + File.separator + "databases" + File.separator;
        copyDatabaseFromAssets();
    }

    private void copyDatabaseFromAssets() {
        File dir = new File(databasePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Removing any existing copy first means the exists check below normally passes, so each
        // construction rewrites the database from the asset.
        File oldDatabase = new File(databasePath + "cities.db");
        if (oldDatabase.exists()) {
            oldDatabase.delete();
        }
        File file = new File(databasePath + "cities.db");
        if (!file.exists()) {
            // Streams the asset in 1 KB chunks. An IOException is only printed, which leaves
            // whatever partial or missing file the later opens will find.
            try (InputStream inputStream = context.getResources().getAssets().open("cities.db");
                 OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public List<City> loadCities() {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(databasePath + "cities.db", null);
        Cursor cursor = database.rawQuery("select * from city", null);
        List<City> cities = new ArrayList<City>();
        while (cursor.moveToNext()) {
            City city = new City(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("pinyin")), cursor.getString(cursor.getColumnIndex("id")));
            cities.add(city);
        }
        cursor.close();
        database.close();
        // Sorting runs on the in-memory list after the database has been closed.
        Collections.sort(cities, pinyinComparator);
        return cities;
    }

    Comparator<City> pinyinComparator = new Comparator<City>() {
        @Override
        public int compare(City city1, City city2) {
            return compareCities(city1, city2);
        }

        // Comparing first letters and then whole strings gives the same order as comparing whole
        // strings. Pinyin must be non-null and non-empty, or substring throws.
        public int compareCities(City city1, City city2) {
            String s1 = city1.getPinyi().substring(0, 1);
            String s2 = city2.getPinyi().substring(0, 1);
            int cmp = s1.compareTo(s2);
            if (cmp == 0) {
                cmp = city1.getPinyi().compareTo(city2.getPinyi());
            }
            return cmp;
        }
    };

    public String findCityId(String cityName) {

        // Cuts the name at its first 市, so 广州市 becomes 广州 before matching; cityName must not be
        // null.
        if (cityName.contains("市")) {
            cityName = cityName.substring(0, cityName.indexOf("市"));
        }

        String cid = "";
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(databasePath + "cities.db", null);
        // The fragment is bound as a parameter and wrapped in wildcards, so any name containing it
        // matches.
        Cursor cursor = database.rawQuery("select id from city where name liKe ?;", new String[]{"%" + cityName + "%"});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The break keeps only the first matching id; with no match the result stays the
                // empty string.
                while (cursor.moveToNext()) {
                    cid = cursor.getString(cursor.getColumnIndex("id"));
                    break;
                }
            }
            cursor.close();
        }
        database.close();
        return cid;
    }
}
