package unnamed;

/** A recording on the camera's SD card: PATH holds its start and end as "<name>_<yyyyMMddHHmmss>_<yyyyMMddHHmmss>...". */
public class VodFile {
    public String PATH;
}
