/*
 * Stand-in for the camera SDK's recording entry (its package was lost): one file on the camera's
 * SD card, PATH holding its start and end as "<name>_<yyyyMMddHHmmss>_<yyyyMMddHHmmss>...".
 */
package unnamed;

public class VodFile {
    public String PATH;
}
